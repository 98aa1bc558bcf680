/*
 * Checks the static queue registry: it starts empty, a second put under the same key replaces the
 * first, and an unknown key gives null. It also checks that size and getQueues count keys, not put
 * calls.
 */
package com.velsaro.rabbitmq.producer.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class RabbitMQQueueEnumTest {

    @Test
    void registryRules() {
        // Passes only if nothing in the same JVM has registered a queue yet.
        assertEquals(0, RabbitMQQueueEnum.getQueues().length);

        org.springframework.amqp.core.Queue first = new org.springframework.amqp.core.Queue("first");
        org.springframework.amqp.core.Queue second = new org.springframework.amqp.core.Queue("second");
        org.springframework.amqp.core.Queue other = new org.springframework.amqp.core.Queue("other");
        RabbitMQQueueEnum.put("orders", first);
        RabbitMQQueueEnum.put("orders", second);
        RabbitMQQueueEnum.put("other", other);

        assertSame(second, RabbitMQQueueEnum.get("orders"));
        assertNull(RabbitMQQueueEnum.get("unknown"));
        assertEquals(2, RabbitMQQueueEnum.size());
        org.springframework.amqp.core.Queue[] queues = RabbitMQQueueEnum.getQueues();
        // Compared as sets, since the order of getQueues is not checked.
        assertEquals(new HashSet<>(Arrays.asList(second, other)), new HashSet<>(Arrays.asList(queues)));
    }
}
