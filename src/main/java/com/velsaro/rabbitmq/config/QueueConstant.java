/*
 * Holds the shared names and declarable objects for the queue and exchanges. The Queue and
 * exchange objects are built once, when the class loads, from the name strings above them, and are
 * reused by any code that refers to them. MANUAL doubles as the bean name of the
 * manual-acknowledgement listener container factory. DELAYED_TYPE and DELAYED_VALUE form the
 * argument pair the RabbitMQ delayed-message plugin reads to route delayed messages like a direct
 * exchange.
 */
package com.velsaro.rabbitmq.config;

import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.HeadersExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;

/**
 * Built with single-argument constructors, the queue and every exchange get Spring AMQP's
 * defaults: durable and not auto-deleted, so they survive a broker restart.
 */
public class QueueConstant {
    /** 队列名 */
    public static final String QUEUE_NAME = "rabbitmq_qty_queue";
    /** 直连交换机名称 */
    public static final String DIRECT_EXCHANGE_NAME = "rabbitmq_qty_directExchange";
    /** TOPIC类型较为灵活可以实现下列两个类型，它允许将消息以路由键匹配模式的方式路由到多个队列中。 */
    public static final String TOPIC_EXCHANGE_NAME = "rabbitmq_qty_topicExchange";
    /** 头部交换机名称 */
    public static final String HEADERS_EXCHANGE_NAME = "rabbitmq_qty_headersExchange";
    /** 广播交换机名称 */
    public static final String FANOUT_EXCHANGE_NAME = "rabbitmq_qty_fanoutExchange";
    /** TTL交换机名称 */
    public static final String TTL_EXCHANGE_NAME = "rabbitmq_qty_ttlExchange";
    /** 手动确认消息 */
    public static final String MANUAL = "simpleRabbitListenerContainerFactory";

    /** 延时队列插件推迟类型 **/
    public static final String DELAYED_TYPE = "x-delayed-type";
    /** 延时队列插件推迟值路由的方式发布消息给队列 **/
    public static final String DELAYED_VALUE = "direct";

    /** 创建队列 */
    public static final Queue QUEUE = new Queue(QUEUE_NAME);
    /** topic交换机 */
    public static final TopicExchange TOPIC_EXCHANGE = new TopicExchange(TOPIC_EXCHANGE_NAME);
    /** 广播交换机（分列模式） */
    public static final FanoutExchange FANOUT_EXCHANGE = new FanoutExchange(FANOUT_EXCHANGE_NAME);
    /** 直连交换机（routing key 路由键） */
    public static final DirectExchange DIRECT_EXCHANGE = new DirectExchange(DIRECT_EXCHANGE_NAME);
    /** 头交换机（指定头部交换机名称） */
    public static final HeadersExchange HEADERS_EXCHANGE = new HeadersExchange(HEADERS_EXCHANGE_NAME);
    /** TTL交换机 */
    public static final DirectExchange TTL_EXCHANGE = new DirectExchange(TTL_EXCHANGE_NAME);
}
