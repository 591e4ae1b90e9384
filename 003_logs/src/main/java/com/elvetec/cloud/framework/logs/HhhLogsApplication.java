/*
 * Starts the Spring Boot application; ServletComponentScan also registers servlet-annotated
 * filters, servlets and listeners found in this package and below.
 */
package com.elvetec.cloud.framework.logs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;

@SpringBootApplication
@ServletComponentScan
public class HhhLogsApplication {
    public static void main(String[] args) {
        SpringApplication.run(HhhLogsApplication.class, args);
    }
}
