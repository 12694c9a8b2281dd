/*
 * Wraps a list of search hits together with its size.
 */
package com.evvirio.onesearch.wrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class OneSearchResponseWrapper {

	private List<OneSearchWrapper> data;
	private Long size;
	
	public OneSearchResponseWrapper(List<OneSearchWrapper> data) {
		super();
		this.data = data;
		// Size is taken once here, so a null list throws, and later changes to the list are not
		// counted.
		this.size = (long) data.size();
	}
	
	
	
}
