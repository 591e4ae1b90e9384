/*
 * Starts the Spring Boot context and registers MyBatis mappers from the example client and command
 * mapper packages; the framework and client tests both boot through it.
 */
package com.elvetec.cloud.framework;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 框架示例应用 - 启动类
 */
@SpringBootApplication
@MapperScan({"com.elvetec.cloud.framework.example.client.mapper", "com.elvetec.cloud.framework.command.mapper"})
public class FrameworkApplication {
    public static void main(String[] args) {
        SpringApplication.run(FrameworkApplication.class, args);
    }
}
