/*
 * Registers the MyBatis-Plus pagination interceptor as a bean, so queries given a Page argument
 * are run as paged, counted queries, with each page capped at 1000 rows.
 */
package com.elvetec.cloud.framework.logs.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mybatis plus 配置
 */
@Configuration
public class MybatisPlusConfig {

    /**
     * 分页配置
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        PaginationInterceptor paginationInterceptor = new PaginationInterceptor();
        // 设置最大单页限制数量，默认 500 条，-1 不受限制
        paginationInterceptor.setLimit(1000L);
        return paginationInterceptor;
    }

}
