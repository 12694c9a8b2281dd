package com.evvirio.onesearch.repository;

import com.evvirio.onesearch.model.OneSearch;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;
import org.springframework.stereotype.Repository;

/**
 * Creating this repository creates the "onesearch" index with setting.json and the mapping of OneSearch.
 */
@Repository
public interface OneSearchRepository extends ElasticsearchRepository<OneSearch, String> {
}
