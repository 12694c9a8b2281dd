/*
 * Exposes the OneSearch operations over HTTP by handing each call unchanged to OneSearchService,
 * so every result and every BusinessException comes from the service. The two search overloads
 * differ only in taking either one text and type or a list of criteria.
 */
package com.evvirio.onesearch.rest;

import com.evvirio.onesearch.service.OneSearchService;
import com.evvirio.onesearch.wrapper.OneSearchRequestWrapper;
import com.evvirio.onesearch.wrapper.OneSearchResponseWrapper;
import com.evvirio.onesearch.wrapper.OneSearchWrapper;
import com.evvirio.onesearch.wrapper.SearchRequestWrapper;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Paths, parameters and validation come from IOneSearchRest; every call goes to OneSearchService.
 */
@RestController
@RequestMapping("/OneSearch")
public class OneSearchRest implements IOneSearchRest {

	/**
	 * Spring injects the service into this field, so the controller works only as a Spring bean.
	 */
	@Autowired
	private OneSearchService oneSearchService;

	@Override
	public Map<String, String> create(OneSearchRequestWrapper request) {
		return oneSearchService.create(request);
	}

	@Override
	public Map<String, String> update(OneSearchRequestWrapper request) {
		return oneSearchService.update(request);
	}

	@Override
	public void delete(OneSearchRequestWrapper requestWrapper) {
		oneSearchService.delete(requestWrapper);
	}

	/**
	 * searchText must not be blank, and a type that is not blank must match exactly.
	 */
	@Override
	public OneSearchResponseWrapper search(String searchText, String type, Integer page, Integer size) {
		return oneSearchService.search(searchText, type, page, size);
	}

	@Override
	public OneSearchResponseWrapper search(List<SearchRequestWrapper> searchRequest, Integer page, Integer size) {
		return oneSearchService.search(searchRequest, page, size);
	}

	/**
	 * Pages over distinct types, whereas searchwithType pages over documents and groups them by
	 * type.
	 */
	@Override
	public List<String> getSearchType(String searchText, Integer page, Integer size) {
		return oneSearchService.getSearchType(searchText, page, size);
	}

	@Override
	public Map<String, List<OneSearchWrapper>> searchwithType(String searchText, Integer page, Integer size) {
		return oneSearchService.searchwithType(searchText, page, size);
	}
}
