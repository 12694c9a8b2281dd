/*
 * Maps one searchable record to a document in the Elasticsearch index onesearch through Spring
 * Data annotations. Keyword fields such as entityId, application, type, url and pageType are
 * indexed as exact values for filtering and term matches. Title and description are analyzed as
 * text with the case_insensitive analyzer, and queryText uses the default analyzer. The nested
 * Fields class holds the property names as constants, so query code can refer to them without
 * literal strings.
 */
package com.evvirio.onesearch.model;

import jakarta.validation.constraints.NotBlank;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.elasticsearch.annotations.DateFormat;
import org.springframework.data.elasticsearch.annotations.Document;
import org.springframework.data.elasticsearch.annotations.Field;
import org.springframework.data.elasticsearch.annotations.FieldType;
import org.springframework.data.elasticsearch.annotations.Setting;

/**
 * Index settings, including any custom analyzers, are read from the classpath resource
 * setting.json. Elasticsearch rejects a mapping that names an analyzer the index does not define,
 * so case_insensitive must be available there.
 */
@Document(indexName = "onesearch")
@Setting(settingPath = "setting.json")
public class OneSearch {

	/**
	 * id
	 */
	@Id
	private String id;

	/**
	 * entityId
	 */
	@NotBlank(message = "EntityId Cannot be Null or Empty")
	@Field(type = FieldType.Keyword)
	private String entityId;

	/**
	 * application
	 */
	@Field(type = FieldType.Keyword)
	private String application;

	/**
	 * type
	 */
	@Field(type = FieldType.Keyword)
	private String type;

	/**
	 * title
	 */
	@Field(type = FieldType.Text, analyzer = "case_insensitive")
	private String title;

	/**
	 * description
	 */
	@Field(type = FieldType.Text, analyzer = "case_insensitive")
	private String description;

	/**
	 * url
	 */
	@Field(type = FieldType.Keyword)
	private String url;

	/**
	 * queryText
	 */
	@Field(type = FieldType.Text)
	private String queryText;

	/**
	 * pageType
	 */
	@Field(type = FieldType.Keyword)
	private String pageType;

	/**
	 * userRelated
	 */
	@Field(type = FieldType.Keyword)
	private List<String> userRelated;

	/**
	 * roleRelated
	 */
	@Field(type = FieldType.Keyword)
	private List<String> roleRelated;

	/**
	 * workgGroupRelated
	 */
	@Field(type = FieldType.Keyword)
	private List<String> workgGroupRelated;

	/**
	 * protectedRecord
	 */
	@Field(type = FieldType.Boolean)
	private boolean protectedRecord;

	/**
	 * creationTime
	 */
	private String creationTime;

	/**
	 * entityModifiedOn
	 */
	@Field(type = FieldType.Date, format = DateFormat.date_hour_minute_second)
	private Date entityModifiedOn;

	public String getId() {
		return this.id;
	}

	public String getEntityId() {
		return this.entityId;
	}

	public String getApplication() {
		return this.application;
	}

	public String getType() {
		return this.type;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDescription() {
		return this.description;
	}

	public String getUrl() {
		return this.url;
	}

	public String getQueryText() {
		return this.queryText;
	}

	public String getPageType() {
		return this.pageType;
	}

	/**
	 * A keyword field accepts an array, so each list element is indexed as a separate exact term.
	 * A null or empty list adds no terms.
	 */
	public List<String> getUserRelated() {
		return this.userRelated;
	}

	public List<String> getRoleRelated() {
		return this.roleRelated;
	}

	public List<String> getWorkgGroupRelated() {
		return this.workgGroupRelated;
	}

	/**
	 * Primitive boolean, so a document with no stored value reads back as false.
	 */
	public boolean isProtectedRecord() {
		return this.protectedRecord;
	}

	public String getCreationTime() {
		return this.creationTime;
	}

	/**
	 * Stored in the date_hour_minute_second format, the pattern yyyy-MM-dd'T'HH:mm:ss, with no
	 * milliseconds and no zone offset.
	 */
	public Date getEntityModifiedOn() {
		return this.entityModifiedOn;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setEntityId(final String entityId) {
		this.entityId = entityId;
	}

	public void setApplication(final String application) {
		this.application = application;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public void setQueryText(final String queryText) {
		this.queryText = queryText;
	}

	public void setPageType(final String pageType) {
		this.pageType = pageType;
	}

	public void setUserRelated(final List<String> userRelated) {
		this.userRelated = userRelated;
	}

	public void setRoleRelated(final List<String> roleRelated) {
		this.roleRelated = roleRelated;
	}

	public void setWorkgGroupRelated(final List<String> workgGroupRelated) {
		this.workgGroupRelated = workgGroupRelated;
	}

	public void setProtectedRecord(final boolean protectedRecord) {
		this.protectedRecord = protectedRecord;
	}

	public void setCreationTime(final String creationTime) {
		this.creationTime = creationTime;
	}

	public void setEntityModifiedOn(final Date entityModifiedOn) {
		this.entityModifiedOn = entityModifiedOn;
	}

	/**
	 * Lists every property through its getter. Null values print as null and lists print in their
	 * own bracketed form.
	 */
	@Override
	public String toString() {
		return "OneSearch(id=" + this.getId() + ", entityId=" + this.getEntityId() + ", application="
				+ this.getApplication() + ", type=" + this.getType() + ", title=" + this.getTitle() + ", description="
				+ this.getDescription() + ", url=" + this.getUrl() + ", queryText=" + this.getQueryText()
				+ ", pageType=" + this.getPageType() + ", userRelated=" + this.getUserRelated() + ", roleRelated="
				+ this.getRoleRelated() + ", workgGroupRelated=" + this.getWorkgGroupRelated() + ", protectedRecord="
				+ this.isProtectedRecord() + ", creationTime=" + this.getCreationTime() + ", entityModifiedOn="
				+ this.getEntityModifiedOn() + ")";
	}

	/**
	 * The constant values must stay equal to the property names above, because Spring Data uses
	 * those names as document field names.
	 */
	public static final class Fields {
		public static final String id			= "id";
		public static final String entityId		= "entityId";
		public static final String application	= "application";
		public static final String type			= "type";
		public static final String title		= "title";
		public static final String description	= "description";
		public static final String url			= "url";
		public static final String queryText	= "queryText";
		public static final String pageType		= "pageType";
		public static final String userRelated	= "userRelated";
		public static final String roleRelated	= "roleRelated";
		/**
		 * Spelled exactly like the workgGroupRelated property. Renaming one without the other
		 * breaks any query built from this constant.
		 */
		public static final String workgGroupRelated = "workgGroupRelated";
		public static final String protectedRecord = "protectedRecord";
		public static final String creationTime	= "creationTime";
		public static final String entityModifiedOn = "entityModifiedOn";
	}
}
