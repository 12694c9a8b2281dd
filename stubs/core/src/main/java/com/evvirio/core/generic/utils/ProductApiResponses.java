// Stand-in for the maker's core library, which cannot be had here: only the members OneSearch calls.
package com.evvirio.core.generic.utils;

import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documents the answers an operation gives: 200, or 400 with {"errorMsg": message}.
 */
@Target({ ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@ApiResponses({ @ApiResponse(responseCode = "200", description = "OK"),
		@ApiResponse(responseCode = "400", description = "Failed: {\"errorMsg\": message}") })
public @interface ProductApiResponses {
}
