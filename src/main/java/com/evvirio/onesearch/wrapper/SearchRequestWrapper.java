/*
 * Plain holder for a search query with a type, the text to search and a condition string; nothing
 * here validates them.
 */
package com.evvirio.onesearch.wrapper;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class SearchRequestWrapper {
	private String type;
	private String searchText;
	private String condition;

}
