// Stand-in for the maker's core library, which cannot be had here: only the members OneSearch calls.
package com.evvirio.core.generic.exceptions.application;

/**
 * A business rule failed; RestExceptionHandler answers it with 400 {"errorMsg": message}.
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
