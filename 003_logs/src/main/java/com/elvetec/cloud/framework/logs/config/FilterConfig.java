/*
 * Registers BodyReaderFilter under a fixed name for every URL pattern.
 */
package com.elvetec.cloud.framework.logs.config;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 过滤器配置
 *
 **/
@Configuration
public class FilterConfig {
    @Bean
    public FilterRegistrationBean<BodyReaderFilter> bodyReaderFilter() {
        FilterRegistrationBean<BodyReaderFilter> registrationBean = new FilterRegistrationBean<BodyReaderFilter>();
        registrationBean.setFilter(new BodyReaderFilter());
        registrationBean.addUrlPatterns("/*");
        registrationBean.setName("koalaSignFilter");
        // A registration's default order is Ordered.LOWEST_PRECEDENCE, so subtracting one places
        // this filter just ahead of filters left at the default.
        registrationBean.setOrder(registrationBean.getOrder() - 1);
        return registrationBean;
    }
}
