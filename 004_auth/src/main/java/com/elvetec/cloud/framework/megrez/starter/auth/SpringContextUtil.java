/*
 * Keeps the Spring application context in a static field when the container hands it over, so
 * static code can look beans up by name.
 */
package com.elvetec.cloud.framework.megrez.starter.auth;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从Spring容器中按名称获取Bean
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    /**
     * Works only after Spring has created this component and called setApplicationContext; before
     * that the static field is null and this call throws NullPointerException.
     */
    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
