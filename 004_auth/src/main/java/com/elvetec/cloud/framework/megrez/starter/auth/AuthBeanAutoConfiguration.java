/*
 * Builds the web-layer access wiring from AuthProperties: a CORS filter registered for every path,
 * and the AuthInterceptor bean applied to all paths except the login path and any configured
 * exclusions. Spring calls these methods once at startup, so the CORS rules and the exclusion list
 * are fixed from the property values at that moment.
 */
package com.elvetec.cloud.framework.megrez.starter.auth;

import com.elvetec.cloud.framework.megrez.starter.auth.interceptor.AuthInterceptor;
import com.elvetec.cloud.framework.util.CommonUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 装配bean - 自动配置
 */
@Configuration
public class AuthBeanAutoConfiguration implements WebMvcConfigurer {

    @Autowired
    private AuthProperties authProperties;

    /**
     * 跨域配置
     *
     * @return cors配置
     */
    private CorsConfiguration buildConfig() {
        // With no origins configured, the configuration is returned empty, with no allowed
        // origins, headers or methods.
        CorsConfiguration corsConfiguration = new CorsConfiguration();
        if(CommonUtil.isNotEmpty(authProperties.getCorsFilterExcludePath())){
            // Entries are split on commas without trimming, so "a, b" yields a second origin with
            // a leading space.
            String[] paths = authProperties.getCorsFilterExcludePath().split(",");
            for(String path : paths){
                corsConfiguration.addAllowedOrigin(path);
            }
            corsConfiguration.addAllowedHeader("*");
            corsConfiguration.addAllowedMethod("*");
            // Max age is in seconds, so 1800 lets browsers cache a preflight answer for 30
            // minutes.
            corsConfiguration.setMaxAge(1800L);
        }
        return corsConfiguration;
    }

    /**
     * 跨域过滤器
     */
    @Bean
    public CorsFilter corsFilter() {
        UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
        source.registerCorsConfiguration("/**", buildConfig());
        return new CorsFilter(source);
    }


    /**
     * 装配授权拦截器
     */
    @Bean
    public AuthInterceptor authInterceptor(){
        return new AuthInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Calling authInterceptor() inside this @Configuration class goes through Spring's proxy,
        // so the registered interceptor is the managed bean. The login path is excluded so that
        // clients can obtain a token before they have one.
        InterceptorRegistration interceptorRegistration = registry.addInterceptor(authInterceptor()).addPathPatterns("/**")
                .excludePathPatterns(authProperties.getAuthenticationPath());                // 登录接口拦截排除
        if(CommonUtil.isNotEmpty(authProperties.getAuthExcludePath())){
            String[] authExcludePaths = authProperties.getAuthExcludePath().split(",");
            interceptorRegistration.excludePathPatterns(authExcludePaths);        // 自定义授权拦截排除
        }
    }

}
