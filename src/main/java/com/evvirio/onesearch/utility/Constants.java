/*
 * Holds shared string constants: document field names, the index name onesearch, a wildcard, an
 * aggregation-style name and response message keys.
 */
package com.evvirio.onesearch.utility;

public final class Constants {

	/**
	 * A private constructor and the final class make it impossible to create an instance, so the
	 * class is used only for its static members.
	 */
	private Constants() {
	}

	/**
	 * Several of these values match OneSearch.Fields one for one. If a document property is
	 * renamed, both places must be changed.
	 */
	public static final String APPLICATION				= "application";
	
	public static final String TYPE						= "type";
	
	public static final String TITLE					= "title";
	
	public static final String DESCRIPTION				= "description";
	
	public static final String URL						= "url";
	
	public static final String USERRELATED				= "userRelated";
	
	public static final String ROLE_RELATED				= "roleRelated";
	
	public static final String WORKGGROUP_RELATED		= "workgGroupRelated";
	
	public static final String PROTECTED_RECORD			= "protectedRecord";
	
	public static final String CREATION_TIME			= "creationTime";
	
	public static final String MODIFICATION_TIME		= "modificationTime";
	
	public static final String ENTITY_CREATEDON			= "entityCreatedOn";
	
	public static final String ENTITY_MODIFIEDON		= "entityModifiedOn";
	
	public static final String INVALID_PARAMETER		= "Invalid Parameters";
	
	/**
	 * Same text as the indexName on the OneSearch document.
	 */
	public static final String ONE_SEARCH				= "onesearch";
	
	/**
	 * The Elasticsearch query-string wildcard character.
	 */
	public static final String STAR						= "*";
	
	public static final String DISTINCT_TYPE			= "distinct_type";
	
	public static final String MESSAGE					= "message";
	
	/**
	 * The key contains a space. Anything that reads it must use the exact string.
	 */
	public static final String STATUS_CODE				= "status code";
	
	public static final String ENTITY_ID				= "entityId";
	
	public static final String USED_MEMORY				= "Used Memory";
	
	public static final String PAGE_TYPE				= "pageType";

}
