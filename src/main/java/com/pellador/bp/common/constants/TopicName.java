package com.pellador.bp.common.constants;

/**
 * topic 名称定义
 *
 */
public class TopicName {

    /**
     * 埋点日志topic
     */
    public static String TOPIC_LOG = "CLIENT_LOG";

    /**
     * 埋点处理topic
     */
    public static String TOPIC_RECORD = "BURYING_POINT_RECORD";
}
