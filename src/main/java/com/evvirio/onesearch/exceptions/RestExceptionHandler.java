/*
 * Turns exceptions thrown by request handlers into an HTTP 400 response whose body is a one-entry
 * JSON map under the key errorMsg. Spring picks the handler with the closest matching exception
 * type, so constraint violations, business errors and data-access resource failures pass their own
 * message through. Any other exception falls to the catch-all, which returns a fixed generic text.
 * Every handler first logs the full stack trace at error level, then builds its body through
 * errorResponse.
 */
package com.evvirio.onesearch.exceptions;

import com.evvirio.core.generic.exceptions.application.BusinessException;

import jakarta.validation.ConstraintViolationException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * Highest precedence makes Spring consult this advice before any other controller advice that
 * handles the same exception types. The explicit bean name keeps it from clashing with another
 * class of the same simple name.
 */
@Component("OneSearchRestExceptionHandler")
@ControllerAdvice
@Order(Ordered.HIGHEST_PRECEDENCE)
public class RestExceptionHandler extends ResponseEntityExceptionHandler {

	/**
	 * Created per instance from the runtime class, so a subclass would log under its own name.
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());

	/**
	 * One placeholder, filled with the whole stack trace rendered as a single string.
	 */
	private static final String UNCAUGHT_EXCEPTION = "Uncaught exception:{}";

	/**
	 * Catch-all for any exception without a more specific handler here or in the base class.
	 */
	@ExceptionHandler(Exception.class)
	public ResponseEntity<Object> toResponse(Exception exception, WebRequest request) {
		log.error(UNCAUGHT_EXCEPTION, ExceptionUtils.getStackTrace(exception));
		// The client gets a fixed message, not exception.getMessage(), so internal details stay in
		// the log only.
		return ResponseEntity.badRequest().body(errorResponse("There is some problem on getting data for the request"));
	}

	/**
	 * Bean Validation failures, such as the blank entityId check on OneSearch, return the
	 * violation text to the caller.
	 */
	@ExceptionHandler(ConstraintViolationException.class)
	public ResponseEntity<Object> constraintViolationException(ConstraintViolationException exception,
			WebRequest request) {
		log.error(UNCAUGHT_EXCEPTION, ExceptionUtils.getStackTrace(exception));
		return ResponseEntity.badRequest().body(errorResponse(exception.getMessage()));
	}

	/**
	 * Same 400 response as the others, carrying the message the business layer put in the
	 * exception.
	 */
	@ExceptionHandler(BusinessException.class)
	public ResponseEntity<Object> businessException(BusinessException exception, WebRequest request) {
		log.error(UNCAUGHT_EXCEPTION, ExceptionUtils.getStackTrace(exception));
		return ResponseEntity.badRequest().body(errorResponse(exception.getMessage()));
	}

	/**
	 * A failure to reach the data store is also reported as 400 and carries the exception's own
	 * message.
	 */
	@ExceptionHandler(DataAccessResourceFailureException.class)
	public ResponseEntity<Object> dataAccessResourceFailureException(DataAccessResourceFailureException exception,
			WebRequest request) {
		log.error(UNCAUGHT_EXCEPTION, ExceptionUtils.getStackTrace(exception));
		return ResponseEntity.badRequest().body(errorResponse(exception.getMessage()));
	}

	/**
	 * Builds a fresh mutable map on each call. A null message is stored as a null value, because
	 * HashMap allows null values.
	 */
	public Map<String, String> errorResponse(String message) {
		Map<String, String> map = new HashMap<>();
		map.put("errorMsg", message);
		return map;
	}

}
