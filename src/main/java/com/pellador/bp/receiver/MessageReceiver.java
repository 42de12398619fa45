/*
 * Turns each message text into an event object with fastjson and passes it to the record service's
 * saveRecord.
 */
package com.pellador.bp.receiver;

import com.alibaba.fastjson.JSON;
import com.pellador.bp.domain.ro.RecordBeanRo;
import com.pellador.bp.service.IRecordService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 埋点消息接收：Redis 频道上的 JSON 交给记录服务保存
 */
@Component
public class MessageReceiver {

    @Resource
    private IRecordService recordService;

    /**
     * Receives the raw message body; malformed JSON makes parseObject throw before anything is
     * saved.
     */
    public void recordReceive(String message) {
        recordService.saveRecord(JSON.parseObject(message, RecordBeanRo.class));
    }
}
