/*
 * Contract for publishing a message to a named channel.
 */
package com.pellador.bp.service;

public interface IPublishService {
    public void sendMessage(String channel, Object message);
}
