/*
 * One search hit returned to clients. Title, description and pageType are always serialized, while
 * type, application and entityId are omitted from JSON when null.
 */
package com.evvirio.onesearch.wrapper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class OneSearchWrapper {

	
	@Schema(description = "title of search")
	private String title;
	private String description;
	private String pageType;
	@JsonInclude(value=Include.NON_NULL)
	private String type;
	@JsonInclude(Include.NON_NULL)
	private String application;
	/**
	 * A primitive boolean is never null, so NON_NULL has no effect and the value is always
	 * written.
	 */
	@JsonInclude(Include.NON_NULL)
	private boolean isField;
	@JsonInclude(Include.NON_NULL)
	private String entityId;
	
	/**
	 * Builds a minimal hit, leaving every other field null and isField false.
	 */
	public OneSearchWrapper(String title, String pageType) {
		super();
		this.title = title;
		this.pageType = pageType;
	}
	
	
}
