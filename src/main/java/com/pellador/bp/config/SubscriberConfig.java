/*
 * Wires Redis pub/sub. The listener container subscribes an adapter to the topic from TopicConfig,
 * and the adapter calls MessageReceiver.recordReceive for each message. An Executor bean named
 * springSessionRedisTaskExecutor is injected through the setter when it exists. Without it, the
 * container keeps its own default executor.
 */
package com.pellador.bp.config;

import com.pellador.bp.receiver.MessageReceiver;

import java.util.concurrent.Executor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;

@Configuration
@AutoConfigureAfter(MessageReceiver.class)
public class SubscriberConfig {
    /**
     * Stays null unless the optional setter below is called.
     */
    private Executor redisTaskExecutor;

    @Autowired
    private TopicConfig topicConfig;

    @Bean
    public RedisMessageListenerContainer getRedisMessageListenerContainer(
            RedisConnectionFactory redisConnectionFactory,
            MessageListenerAdapter recordListenerAdapter) {

        RedisMessageListenerContainer redisMessageListenerContainer = new RedisMessageListenerContainer();
        redisMessageListenerContainer.setConnectionFactory(redisConnectionFactory);
        if (redisTaskExecutor != null) {
            redisMessageListenerContainer.setTaskExecutor(redisTaskExecutor);
        }
        // PatternTopic treats topic.name as a glob pattern, so a name containing * or ? matches
        // several channels.
        redisMessageListenerContainer.addMessageListener(recordListenerAdapter, new PatternTopic(topicConfig.getTopicName()));
        return redisMessageListenerContainer;
    }

    @Bean
    public MessageListenerAdapter recordListenerAdapter(MessageReceiver receiver) {
        // The method is found by name through reflection. Renaming recordReceive in
        // MessageReceiver fails only when a message arrives, not at compile time.
        return new MessageListenerAdapter(receiver, "recordReceive");
    }

    /**
     * Because of required=false, Spring skips this setter when no bean has that qualifier, and the
     * container then runs on its default executor.
     */
    @Autowired(required = false)
    @Qualifier("springSessionRedisTaskExecutor")
    public void setRedisTaskExecutor(Executor redisTaskExecutor) {
        this.redisTaskExecutor = redisTaskExecutor;
    }
}
