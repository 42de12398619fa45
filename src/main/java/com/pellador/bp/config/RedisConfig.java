/*
 * Registers a Redis template that reads and writes keys and values as plain strings, built on the
 * connection factory Spring Boot configures.
 */
package com.pellador.bp.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Redis 模板
 */
@Configuration
public class RedisConfig {

    /**
     * The explicit bean name lets injection points select this template by name.
     */
    @Bean(name = "defaultRedisTemplate")
    public StringRedisTemplate defaultRedisTemplate(RedisConnectionFactory redisConnectionFactory) {
        return new StringRedisTemplate(redisConnectionFactory);
    }
}
