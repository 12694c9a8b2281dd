/*
 * Starts the whole application on a random port and checks what startup itself leaves behind. That
 * is the onesearch index with its case-insensitive analyzer on title and description, and the
 * generated API description with its Swagger UI page.
 */
package com.evvirio.onesearch;

import static org.assertj.core.api.Assertions.assertThat;

import com.evvirio.onesearch.model.OneSearch;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.elasticsearch.core.ElasticsearchOperations;
import org.springframework.data.elasticsearch.core.IndexOperations;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class OneSearchApplicationTests {

	@Autowired
	private ElasticsearchOperations elasticsearchOperations;

	@Autowired
	private TestRestTemplate restTemplate;

	@Test
	void startCreatesTheIndexWithTheCaseInsensitiveAnalyzer() {
		IndexOperations index = elasticsearchOperations.indexOps(OneSearch.class);
		assertThat(index.exists()).isTrue();
		// The keyword tokenizer keeps a whole title as one token, which lets the service's
		// wildcard patterns span words, as in "kka harb".
		assertThat(index.getSettings().getString("index.analysis.analyzer.case_insensitive.tokenizer")).isEqualTo("keyword");
		Map<?, ?> properties = (Map<?, ?>) index.getMapping().get("properties");
		assertThat(properties.get(OneSearch.Fields.title)).isEqualTo(Map.of("type", "text", "analyzer", "case_insensitive"));
		assertThat(properties.get(OneSearch.Fields.description)).isEqualTo(Map.of("type", "text", "analyzer", "case_insensitive"));
	}

	@Test
	void apiDescriptionListsTheOperationsWithTheirScopes() {
		String apiDocs = restTemplate.getForObject("/v3/api-docs", String.class);
		// These strings are read from the springdoc description, so renaming that summary, scope
		// or path fails this test.
		assertThat(apiDocs).contains("\"summary\":\"searchList\"", "ROLE_API_ONESEARCH_create", "/OneSearch/searchwithType");
		assertThat(restTemplate.getForEntity("/swagger-ui/index.html", String.class).getStatusCode().value()).isEqualTo(200);
	}
}
