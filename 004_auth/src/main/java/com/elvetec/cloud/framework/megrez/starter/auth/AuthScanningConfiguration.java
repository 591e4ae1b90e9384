package com.elvetec.cloud.framework.megrez.starter.auth;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 *  扫描包配置
 *
 */
@Configuration
@ComponentScan(basePackages = "com.elvetec.cloud.framework.megrez.starter.auth")
public class AuthScanningConfiguration {
}
