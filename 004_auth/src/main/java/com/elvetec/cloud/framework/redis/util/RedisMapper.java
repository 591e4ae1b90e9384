/*
 * Wraps a private RedisTemplate that the constructor builds on the injected connection factory,
 * with string keys and the template's default serializer for values. It offers existence checks,
 * reads, deletes and timed writes by key.
 */
package com.elvetec.cloud.framework.redis.util;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.stereotype.Component;

/**
 * redis存取 - 键为字符串，值用JDK序列化
 */
@Component
public class RedisMapper {

    private final RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();

    public RedisMapper(RedisConnectionFactory redisConnectionFactory) {
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        redisTemplate.setKeySerializer(RedisSerializer.string());
        // The template is made with new rather than by Spring, so this explicit call is what
        // initialises it; without it the template refuses every operation.
        redisTemplate.afterPropertiesSet();
    }

    public boolean exist(String key) {
        // hasKey can return null, for example inside a pipeline or transaction, and comparing with
        // Boolean.TRUE turns that into false.
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public Object select(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void remove(String key) {
        redisTemplate.delete(key);
    }

    /**
     * 新增或覆盖，并设置过期时间
     *
     * @param key 键
     * @param value 值
     * @param minutes 过期时间(分钟)
     */
    public void insertOrUpdateByMinutes(String key, Object value, long minutes) {
        redisTemplate.opsForValue().set(key, value, minutes, TimeUnit.MINUTES);
    }
}
