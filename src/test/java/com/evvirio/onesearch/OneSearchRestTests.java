/*
 * Drives create, update and delete over HTTP through the Feign client, then reads the index
 * directly through the repository, so each check sees what was stored and not just what the API
 * answered. Documents are not removed between tests, so each test uses its own entityId.
 */
package com.evvirio.onesearch;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.evvirio.onesearch.model.OneSearch;
import com.evvirio.onesearch.repository.OneSearchRepository;
import com.evvirio.onesearch.rest.IOneSearchRest;
import com.evvirio.onesearch.wrapper.OneSearchRequestWrapper;

import feign.FeignException;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;

/**
 * Calls the running service through its own IOneSearchRest Feign client.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class OneSearchRestTests {

	@Autowired
	@Qualifier("OneSearchRestFeignClient")
	private IOneSearchRest client;

	@Autowired
	private OneSearchRepository repository;

	/**
	 * The stored id is application_type_entityId, which is why the tests look up ids such as
	 * test_lead_create-1.
	 */
	static OneSearchRequestWrapper document(String entityId, String type, String title, String description) {
		OneSearchRequestWrapper request = new OneSearchRequestWrapper();
		request.setEntityId(entityId);
		request.setApplication("test");
		request.setType(type);
		request.setTitle(title);
		request.setDescription(description);
		return request;
	}

	@Test
	void createStoresTheMappedDocument() {
		OneSearchRequestWrapper request = document("create-1", "lead", "Big Blue Whale", "An ocean mammal");
		request.setUserRelated(List.of("user1"));
		request.setEntityCreatedOn(1700000000000L);
		request.setEntityModifiedOn(1700000001000L);
		// "status code" and "message" are the keys of the service's answer map.
		assertThat(client.create(request)).containsEntry("status code", "200").containsKey("message");
		OneSearch stored = repository.findById("test_lead_create-1").orElseThrow();
		assertThat(stored.getTitle()).isEqualTo("Big Blue Whale");
		assertThat(stored.getUserRelated()).containsExactly("user1");
		// entityCreatedOn is kept as decimal text in creationTime, and entityModifiedOn as a Date
		// of the same millisecond.
		assertThat(stored.getCreationTime()).isEqualTo("1700000000000");
		assertThat(stored.getEntityModifiedOn()).isEqualTo(new Date(1700000001000L));
	}

	@Test
	void updateChangesAStoredDocumentAndRefusesAnUnknownId() {
		client.create(document("update-1", "lead", "Old title", null));
		assertThat(client.update(document("update-1", "lead", "New title", null))).containsEntry("status code", "200");
		assertThat(repository.findById("test_lead_update-1").orElseThrow().getTitle()).isEqualTo("New title");
		// The service's BusinessException for an unknown id reaches the client as a 400 whose body
		// names the id under errorMsg.
		assertThatThrownBy(() -> client.update(document("update-unknown", "lead", "x", null)))
				.isInstanceOfSatisfying(FeignException.BadRequest.class,
						e -> assertThat(e.contentUTF8()).contains("errorMsg", "test_lead_update-unknown"));
	}

	@Test
	void deleteRemovesTheDocument() {
		client.create(document("delete-1", "lead", "Gone soon", null));
		// Only the fields that form the id are needed to delete.
		client.delete(document("delete-1", "lead", null, null));
		assertThat(repository.existsById("test_lead_delete-1")).isFalse();
	}

	@Test
	void blankTypeIsRefused() {
		// The service does not check type, so the 400 for a blank type comes from validation
		// before it. The lookup of "test_ _blank-1" proves nothing was saved.
		assertThatThrownBy(() -> client.create(document("blank-1", " ", "x", null)))
				.isInstanceOf(FeignException.BadRequest.class);
		assertThat(repository.existsById("test_ _blank-1")).isFalse();
	}
}
