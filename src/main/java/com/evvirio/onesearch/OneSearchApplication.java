/*
 * Starts the Spring Boot application and enables Feign clients, which the tests use to call this
 * service's own REST interface.
 */
package com.evvirio.onesearch;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableFeignClients
public class OneSearchApplication {

	public static void main(String[] args) {
		SpringApplication.run(OneSearchApplication.class, args);
	}
}
