package com.elvetec.cloud.framework.megrez.starter.auth;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 *  自动配置 - 启用授权配置属性
 */
@EnableConfigurationProperties(AuthProperties.class)
@Configuration
public class AuthAutoConfiguration implements WebMvcConfigurer {


}
