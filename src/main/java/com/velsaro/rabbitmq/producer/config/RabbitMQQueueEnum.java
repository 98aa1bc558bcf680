/*
 * Keeps a process-wide registry of queues by string key in a static map; callers put queues in,
 * then read them singly, as the key set, or as an array.
 */
package com.velsaro.rabbitmq.producer.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * rabbitMQ队列注册类
 */
@SuppressWarnings("JavaDoc")
public class RabbitMQQueueEnum {

    private static Map<String,org.springframework.amqp.core.Queue> queueMap = new HashMap<>();

    /**
     * A repeated key replaces the queue stored earlier.
     */
    public static void put(String key, org.springframework.amqp.core.Queue queue) {
        queueMap.put(key, queue);
    }

    public static org.springframework.amqp.core.Queue get(String key) {
        return queueMap.get(key);
    }

    public static Set<String> keySet() {
        return queueMap.keySet();
    }

    public static int size() {
        return  queueMap.size();
    }

    public static org.springframework.amqp.core.Queue[] getQueues() {
        // The array is sized from the map before filling, so an empty map yields a zero-length
        // array; the order follows HashMap iteration, not insertion.
        org.springframework.amqp.core.Queue[] queues = new org.springframework.amqp.core.Queue[queueMap.size()];
        int i = 0;
        for (String key : queueMap.keySet()) {
            queues[i] = queueMap.get(key);
            i++;
        }
        return queues;
    }
}
