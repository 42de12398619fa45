/*
 * Exposes the topic.name property; @Value has no default here, so the property must be defined.
 */
package com.pellador.bp.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TopicConfig {
    @Value("${topic.name}")
    private String topicName;

    public String getTopicName() {
        return topicName;
    }
}
