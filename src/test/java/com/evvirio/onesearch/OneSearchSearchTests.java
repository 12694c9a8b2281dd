/*
 * Checks each search endpoint over HTTP by storing a few documents and comparing the entityIds or
 * titles found. Documents stay in the index between tests, so the word unique to each test keeps
 * results apart. entityIds sorts what it returns, so hit order is never tested.
 */
package com.evvirio.onesearch;

import static com.evvirio.onesearch.OneSearchRestTests.document;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.evvirio.onesearch.rest.IOneSearchRest;
import com.evvirio.onesearch.wrapper.OneSearchRequestWrapper;
import com.evvirio.onesearch.wrapper.OneSearchWrapper;
import com.evvirio.onesearch.wrapper.SearchRequestWrapper;

import feign.FeignException;

import java.util.List;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;

/**
 * Each test stores documents of types alpha and beta under a word no other test uses.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class OneSearchSearchTests {

	@Autowired
	@Qualifier("OneSearchRestFeignClient")
	private IOneSearchRest client;

	private void store(String entityId, String type, String title, String description) {
		client.create(document(entityId, type, title, description));
	}

	private static List<String> entityIds(List<OneSearchWrapper> found) {
		return found.stream().map(OneSearchWrapper::getEntityId).sorted().toList();
	}

	@Test
	void searchFindsAnyPartOfTitleOrDescriptionAndFiltersByType() {
		store("quokka-1", "alpha", "Quokka Harbour Report", "yearly figures");
		store("quokka-2", "beta", "QUOKKA Harbour Map", "coastline");
		OneSearchRequestWrapper byQueryText = document("quokka-3", "alpha", "Rottnest", null);
		byQueryText.setQueryText("marsupial island");
		client.create(byQueryText);
		// "kka harb" falls inside two titles of different case. quokka-3 is left out because its
		// title does not contain it.
		assertThat(entityIds(client.search("kka harb", null, null, null).getData())).containsExactly("quokka-1", "quokka-2");
		assertThat(entityIds(client.search("kka harb", "beta", null, null).getData())).containsExactly("quokka-2");
		// Capital C still finds the lower-case description; page 0 and size 10 equal the defaults.
		assertThat(entityIds(client.search("Coastline", null, 0, 10).getData())).containsExactly("quokka-2");
		// "Island" occurs only in queryText, so only the analyzed match clause finds quokka-3.
		assertThat(entityIds(client.search("Island", null, null, null).getData())).containsExactly("quokka-3");
	}

	@Test
	void searchByCriteriaNeedsEveryAndCriterionAndOneOrCriterion() {
		store("wombat-1", "alpha", "Wombat Den", "burrow");
		store("wombat-2", "beta", "Wombat Nest", "tree");
		// A null condition makes this criterion one that must match.
		SearchRequestWrapper wombat = new SearchRequestWrapper(null, "wombat", null);
		assertThat(entityIds(client.search(List.of(wombat, new SearchRequestWrapper(null, "den", "AND")), null, null)
				.getData())).containsExactly("wombat-1");
		// An OR group of one must still match, so wombat-2, which lacks "burrow", drops out.
		assertThat(entityIds(client.search(List.of(wombat, new SearchRequestWrapper(null, "burrow", "OR")), null, null)
				.getData())).containsExactly("wombat-1");
		// Lower-case "or" joins the OR group too, and the second OR criterion, limited to type
		// beta, brings in wombat-2.
		assertThat(entityIds(client.search(List.of(wombat, new SearchRequestWrapper(null, "burrow", "or"),
				new SearchRequestWrapper("beta", "tree", "OR")), null, null).getData())).containsExactly("wombat-1", "wombat-2");
	}

	@Test
	void getSearchTypeGivesEachTypeOnceAndPagesThem() {
		store("numbat-1", "alpha", "Numbat One", null);
		store("numbat-2", "alpha", "Numbat Two", null);
		store("numbat-3", "beta", "Numbat Three", null);
		// alpha has two documents and beta one, so the aggregation lists alpha first.
		assertThat(client.getSearchType("numbat", null, null)).containsExactly("alpha", "beta");
		// Page 1 of size 1 asks for two buckets and skips one, which leaves beta.
		assertThat(client.getSearchType("numbat", 1, 1)).containsExactly("beta");
	}

	@Test
	void searchwithTypeGroupsTitlesByType() {
		store("bilby-1", "alpha", "Bilby Burrow", null);
		store("bilby-2", "beta", "Bilby Tracks", null);
		// Both documents fall on the default first page of 10, so each type gets its full list.
		var byType = client.searchwithType("bilby", null, null);
		assertThat(byType).containsOnlyKeys("alpha", "beta");
		assertThat(byType.get("alpha")).extracting(OneSearchWrapper::getTitle).containsExactly("Bilby Burrow");
		assertThat(byType.get("beta")).extracting(OneSearchWrapper::getTitle).containsExactly("Bilby Tracks");
	}

	@Test
	void blankSearchTextOrNoCriteriaAreInvalid() {
		// Blank text, an empty criteria list and a criterion with empty text must all give this
		// exact 400 body.
		for (ThrowingCallable call : List.<ThrowingCallable>of(() -> client.search(" ", null, null, null),
				() -> client.search(List.of(), null, null),
				() -> client.search(List.of(new SearchRequestWrapper(null, "", null)), null, null))) {
			assertThatThrownBy(call).isInstanceOfSatisfying(FeignException.BadRequest.class,
					e -> assertThat(e.contentUTF8()).isEqualTo("{\"errorMsg\":\"Invalid Parameters\"}"));
		}
	}
}
