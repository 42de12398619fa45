/*
 * Publishes messages through Redis pub/sub using the StringRedisTemplate bean named
 * defaultRedisTemplate. convertAndSend serializes the payload with the template's serializer and
 * then publishes it on the channel.
 */
package com.pellador.bp.service.impl;

import com.pellador.bp.service.IPublishService;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class PublishServiceImpl implements IPublishService {
    @Resource(name = "defaultRedisTemplate")
    StringRedisTemplate redisTemplate;

    @Override
    public void sendMessage(String channel, Object message) {
        redisTemplate.convertAndSend(channel, message);
    }
}
