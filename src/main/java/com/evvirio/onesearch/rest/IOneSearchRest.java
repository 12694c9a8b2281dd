/*
 * Declares the OneSearch HTTP contract as a Feign client interface. Each method maps to a path
 * under /OneSearch at the base URL taken from the onesearch.url property. Create, update and
 * delete send an OneSearchRequestWrapper in the request body. Search works either from a single
 * text with an optional type, or from a list of SearchRequestWrapper criteria. Swagger annotations
 * describe each operation and the role scope it needs, and @Valid asks for Bean Validation of
 * request bodies.
 */
package com.evvirio.onesearch.rest;

import com.evvirio.core.generic.utils.ProductApiResponses;
import com.evvirio.onesearch.wrapper.OneSearchRequestWrapper;
import com.evvirio.onesearch.wrapper.OneSearchResponseWrapper;
import com.evvirio.onesearch.wrapper.OneSearchWrapper;
import com.evvirio.onesearch.wrapper.SearchRequestWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * primary = false stops this generated client bean from being marked primary, so another bean of
 * this type can be the one injected by default.
 */
@FeignClient(name = "OneSearchRest", url = "${onesearch.url}", path = "/OneSearch", primary = false)
@ResponseBody
@Tag(name = "OneSearch Rest Interface")
public interface IOneSearchRest {

	/**
	 * Returns a string map. Its keys and values are set by the server side.
	 */
	@Operation(summary = "create", hidden = false, description = "Create Document in ElasticSearch", security = {
			@SecurityRequirement(name = "default", scopes = "ROLE_API_ONESEARCH_create") })
	@PostMapping(consumes = "application/json", value = "create")
	@ProductApiResponses
	public Map<String, String> create(@RequestBody @Valid OneSearchRequestWrapper request);

	/**
	 * Posts the same wrapper type as create, to the update path.
	 */
	@Operation(summary = "update", hidden = false, description = "Update Document in ElasticSearch", security = {
			@SecurityRequirement(name = "default", scopes = "ROLE_API_ONESEARCH_update") })
	@PostMapping(consumes = "application/json", value = "update")
	@ProductApiResponses
	public Map<String, String> update(@RequestBody @Valid OneSearchRequestWrapper request);

	/**
	 * Unlike create and update, it declares no security scope in its Swagger metadata and returns
	 * no body.
	 */
	@Operation(summary = "delete", hidden = false)
	@PostMapping("delete")
	@ProductApiResponses
	void delete(@RequestBody @Valid OneSearchRequestWrapper requestWrapper);

	/**
	 * searchText is required. type, page and size are boxed so a caller can leave them out and
	 * pass null.
	 */
	@Operation(summary = "search", description = "Search data from ElasticSearch", security = {
			@SecurityRequirement(name = "default", scopes = "ROLE_API_ONESEARCH_search") })
	@GetMapping(value = "search")
	@ProductApiResponses
	public OneSearchResponseWrapper search(@Parameter @RequestParam(required = true, name = "searchText") String searchText,
			@Parameter @RequestParam(required = false, name = "type") String type,
			@Parameter @RequestParam(required = false, name = "page") Integer page,
			@Parameter @RequestParam(required = false, name = "size") Integer size);

	/**
	 * Shares the path search with the GET method above. The two are told apart by HTTP method, GET
	 * with query parameters against POST with a JSON list body.
	 */
	@Operation(summary = "searchList", description = "Search data from ElasticSearch", security = {
			@SecurityRequirement(name = "default", scopes = "ROLE_API_ONESEARCH_search") })
	@PostMapping(consumes = "application/json", value = "search")
	@ProductApiResponses
	public OneSearchResponseWrapper search(@RequestBody @Valid List<SearchRequestWrapper> searchRequest,
			@Parameter @RequestParam(required = false, name = "page") Integer page,
			@Parameter @RequestParam(required = false, name = "size") Integer size);

	/**
	 * Takes the same text, page and size parameters as search, but returns a plain list of strings
	 * instead of a response wrapper.
	 */
	@Operation(summary = "getSearchType", description = "Get Distinct Type from Search List", security = {
			@SecurityRequirement(name = "default", scopes = "ROLE_API_ONESEARCH_search") })
	@GetMapping(value = "getSearchType")
	@ProductApiResponses
	List<String> getSearchType(@Parameter @RequestParam(required = true, name = "searchText") String searchText,
			@Parameter @RequestParam(required = false, name = "page") Integer page,
			@Parameter @RequestParam(required = false, name = "size") Integer size);

	/**
	 * Declares no Swagger operation or standard response annotations, so it has no summary or
	 * security scope in the generated documentation.
	 */
	@GetMapping(value = "searchwithType")
	public Map<String, List<OneSearchWrapper>> searchwithType(@Parameter @RequestParam(required = true, name = "searchText") String searchText,
			@Parameter @RequestParam(required = false, name = "page") Integer page,
			@Parameter @RequestParam(required = false, name = "size") Integer size);
}
