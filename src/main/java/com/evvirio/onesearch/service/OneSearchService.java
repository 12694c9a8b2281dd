/*
 * Stores documents in the onesearch index and searches them. create and update map a request with
 * toOneSearch and save it through the repository, and update first checks that the id exists.
 * Every search starts from textMatch, which criterion narrows to one type. find runs the query one
 * page at a time, and response, or the grouping in searchwithType, turns the hits into wrappers.
 * getSearchType reads a terms aggregation instead of hits.
 */
package com.evvirio.onesearch.service;

import co.elastic.clients.elasticsearch._types.aggregations.Aggregation;
import co.elastic.clients.elasticsearch._types.query_dsl.BoolQuery;
import co.elastic.clients.elasticsearch._types.query_dsl.Query;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.onesearch.model.OneSearch;
import com.evvirio.onesearch.repository.OneSearchRepository;
import com.evvirio.onesearch.utility.Constants;
import com.evvirio.onesearch.wrapper.OneSearchRequestWrapper;
import com.evvirio.onesearch.wrapper.OneSearchResponseWrapper;
import com.evvirio.onesearch.wrapper.OneSearchWrapper;
import com.evvirio.onesearch.wrapper.SearchRequestWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.elasticsearch.client.elc.ElasticsearchAggregations;
import org.springframework.data.elasticsearch.client.elc.NativeQuery;
import org.springframework.data.elasticsearch.core.ElasticsearchOperations;
import org.springframework.data.elasticsearch.core.SearchHit;
import org.springframework.data.elasticsearch.core.SearchHits;
import org.springframework.stereotype.Service;

@Service
public class OneSearchService {

	/**
	 * Compared ignoring case, so "or" and "Or" also select the OR group.
	 */
	private static final String OR = "OR";

	private static final int DEFAULT_PAGE = 0;

	private static final int DEFAULT_SIZE = 10;

	@Autowired
	private OneSearchRepository oneSearchRepository;

	@Autowired
	private ElasticsearchOperations elasticsearchOperations;

	public Map<String, String> create(OneSearchRequestWrapper request) {
		oneSearchRepository.save(toOneSearch(request));
		return answer("Document " + request.getId() + " created");
	}

	public Map<String, String> update(OneSearchRequestWrapper request) {
		// save alone would create a missing document, so this check is what makes update refuse an
		// unknown id instead of inserting it.
		if (!oneSearchRepository.existsById(request.getId())) {
			throw new BusinessException("No document with id " + request.getId() + " to update");
		}
		oneSearchRepository.save(toOneSearch(request));
		return answer("Document " + request.getId() + " updated");
	}

	public void delete(OneSearchRequestWrapper request) {
		oneSearchRepository.deleteById(request.getId());
	}

	public OneSearchResponseWrapper search(String searchText, String type, Integer page, Integer size) {
		return response(find(criterion(searchText, type), page, size));
	}

	/**
	 * Criteria whose condition is OR (in any case) form a group of which one must match; all others must match.
	 */
	public OneSearchResponseWrapper search(List<SearchRequestWrapper> searchRequest, Integer page, Integer size) {
		if (searchRequest == null || searchRequest.isEmpty()) {
			throw new BusinessException(Constants.INVALID_PARAMETER);
		}
		List<Query> and = new ArrayList<>();
		List<Query> or = new ArrayList<>();
		// Any other condition, including null and AND, puts the criterion among those that must
		// match.
		for (SearchRequestWrapper criterion : searchRequest) {
			(OR.equalsIgnoreCase(criterion.getCondition()) ? or : and)
					.add(criterion(criterion.getSearchText(), criterion.getType()));
		}
		BoolQuery.Builder bool = new BoolQuery.Builder().must(and);
		if (!or.isEmpty()) {
			// Next to must clauses, should clauses only raise the score unless minimumShouldMatch
			// is set. Here one OR criterion must match, and with only OR criteria the must list is
			// empty.
			bool.should(or).minimumShouldMatch("1");
		}
		return response(find(bool.build()._toQuery(), page, size));
	}

	/**
	 * The distinct types of the matching documents; page and size page this list.
	 */
	public List<String> getSearchType(String searchText, Integer page, Integer size) {
		// The terms aggregation cannot skip buckets, so it is asked for from + size of them and
		// the first from are dropped below; page 2 of size 10 gives from 20.
		int from = pageOf(page) * sizeOf(size);
		// maxResults 0 fetches no hits; only the aggregation is read.
		NativeQuery query = NativeQuery.builder().withQuery(textMatch(searchText)).withMaxResults(0)
				.withAggregation(Constants.DISTINCT_TYPE, Aggregation
						.of(a -> a.terms(t -> t.field(OneSearch.Fields.type).size(from + sizeOf(size)))))
				.build();
		ElasticsearchAggregations aggregations = (ElasticsearchAggregations) elasticsearchOperations
				.search(query, OneSearch.class).getAggregations();
		// Buckets come with the most documents first, and sterms() holds only while type values
		// are strings. For page 1 of size 1 over alpha (2 documents) and beta (1), the query asks
		// for 2 buckets and skips 1, which leaves beta.
		return aggregations.get(Constants.DISTINCT_TYPE).aggregation().getAggregate().sterms().buckets().array()
				.stream().skip(from).map(bucket -> bucket.key().stringValue()).toList();
	}

	public Map<String, List<OneSearchWrapper>> searchwithType(String searchText, Integer page, Integer size) {
		Map<String, List<OneSearchWrapper>> byType = new LinkedHashMap<>();
		// page and size page the documents, not the types, so each list holds only hits from this
		// page.
		for (SearchHit<OneSearch> hit : find(textMatch(searchText), page, size)) {
			OneSearch document = hit.getContent();
			// The LinkedHashMap keeps the types in the order of their first hit.
			byType.computeIfAbsent(document.getType(), type -> new ArrayList<>())
					.add(new OneSearchWrapper(document.getTitle(), document.getPageType()));
		}
		return byType;
	}

	/**
	 * A part of title or description in any case, or a match in queryText.
	 */
	private Query textMatch(String searchText) {
		if (StringUtils.isBlank(searchText)) {
			throw new BusinessException(Constants.INVALID_PARAMETER);
		}
		// Wildcard patterns are not analyzed, while the stored title and description compare
		// lower-case, so the pattern is lower-cased. Constants.STAR on both sides lets searchText
		// match anywhere, even across words.
		String pattern = Constants.STAR + searchText.toLowerCase() + Constants.STAR;
		return Query.of(q -> q.bool(b -> b
				.should(s -> s.wildcard(w -> w.field(OneSearch.Fields.title).value(pattern)))
				.should(s -> s.wildcard(w -> w.field(OneSearch.Fields.description).value(pattern)))
				.should(s -> s.match(m -> m.field(OneSearch.Fields.queryText).query(searchText)))
				.minimumShouldMatch("1")));
	}

	private Query criterion(String searchText, String type) {
		Query text = textMatch(searchText);
		if (StringUtils.isBlank(type)) {
			return text;
		}
		// The type term is a filter: it must match exactly and adds nothing to the score.
		return Query.of(q -> q.bool(b -> b.must(text).filter(f -> f.term(t -> t.field(OneSearch.Fields.type).value(type)))));
	}

	private SearchHits<OneSearch> find(Query query, Integer page, Integer size) {
		NativeQuery nativeQuery = NativeQuery.builder().withQuery(query)
				.withPageable(PageRequest.of(pageOf(page), sizeOf(size))).build();
		return elasticsearchOperations.search(nativeQuery, OneSearch.class);
	}

	private static OneSearchResponseWrapper response(SearchHits<OneSearch> hits) {
		List<OneSearchWrapper> list = hits.stream().map(SearchHit::getContent)
				.map(d -> new OneSearchWrapper(d.getTitle(), d.getDescription(), d.getPageType(), d.getType(),
						d.getApplication(), false, d.getEntityId()))
				.toList();
		return new OneSearchResponseWrapper(list);
	}

	/**
	 * id and the fields of the same name are copied; entityCreatedOn becomes creationTime as text.
	 */
	private static OneSearch toOneSearch(OneSearchRequestWrapper request) {
		OneSearch oneSearch = new OneSearch();
		// copyProperties takes only same-named properties, and the two dates are then set by hand.
		// 1700000000000L becomes the text "1700000000000" and the Date of that millisecond, and
		// null stays null.
		BeanUtils.copyProperties(request, oneSearch);
		oneSearch.setCreationTime(Objects.toString(request.getEntityCreatedOn(), null));
		oneSearch.setEntityModifiedOn(request.getEntityModifiedOn() == null ? null : new Date(request.getEntityModifiedOn()));
		return oneSearch;
	}

	private static Map<String, String> answer(String message) {
		return Map.of(Constants.MESSAGE, message, Constants.STATUS_CODE, "200");
	}

	private static int pageOf(Integer page) {
		return Objects.requireNonNullElse(page, DEFAULT_PAGE);
	}

	private static int sizeOf(Integer size) {
		return Objects.requireNonNullElse(size, DEFAULT_SIZE);
	}
}
