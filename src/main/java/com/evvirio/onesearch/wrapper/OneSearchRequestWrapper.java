/*
 * Holds one document submitted for search indexing. Bean validation rejects a blank entityId,
 * application or type. Jackson never reads or writes the id field; the key is derived from the
 * three required fields by getId.
 */
package com.evvirio.onesearch.wrapper;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor  
@AllArgsConstructor
@Getter
@Setter
@ToString
public class OneSearchRequestWrapper {
	
	/**
	 * Ignored by Jackson in both directions, so a client can never supply or receive this value.
	 */
	@JsonIgnore
	private String id;
	
	@Schema(description = "This is unique id amongs all the Documents")
	@NotBlank
	private String entityId; 
	
	@NotBlank(message="application Cannot be Null or Empty")
	@Schema(description = "This is the application")
	private String application;
	 
	@NotBlank(message="type Cannot be Null or Empty")
	@Schema(description = "This is represent type or tag present in the perticular module")
	private String type;
	
	@Schema(description = "Title of the document")
	private String title;
	
	@Schema(description = "Description of the document")
	private String description;
	
	@Schema(description = "")
	private String queryText;
	
	@Schema(description = "Click redirect page")
	private String pageType;
	
	@Schema(description = "Users related to document")
	private List<String> userRelated;
	
	@Schema(description = "Roles related to document")
	private List<String> roleRelated;
	
	@Schema(description = "Workgroups related to document")
	private List<String> workgGroupRelated;
	
	/**
	 * Primitive, so it is false when the request omits it.
	 */
	@Schema(description = "This is to enable authorization for document")
	private boolean protectedRecord;
	
	@Schema(description = "Document creation date")
	private Long entityCreatedOn;
	
	@Schema(description = "Document last modification date")
	private Long entityModifiedOn;

	/**
	 * Rebuilt on each call from the three fields rather than from the stored id; for example,
	 * application "hr", type "task" and entityId "42" give "hr_task_42", and a missing part
	 * appears as "null".
	 */
	public String getId() {
		return application+"_"+type+"_"+entityId;
	}

	public void setId(String id) {
		this.id = id;
	}
}
