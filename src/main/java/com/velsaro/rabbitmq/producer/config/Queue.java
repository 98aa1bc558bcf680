/*
 * Holds one queue and one exchange of each of the four AMQP exchange types as static fields, each
 * built from a name alone, so they take the library's default settings and every class refers to
 * the same instances.
 */
package com.velsaro.rabbitmq.producer.config;

import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.HeadersExchange;
import org.springframework.amqp.core.TopicExchange;

/**
 * The fields are public and not final, so assigning one replaces the instance that every later
 * reader sees.
 */
@SuppressWarnings("JavaDoc")
public class Queue {
	/**
	 * 定义队列
	 */
	public static org.springframework.amqp.core.Queue queue = new org.springframework.amqp.core.Queue("rabbitmq_cus_queue");

	/**
	 * 定义Direct交换机
	 */
	public static DirectExchange DIRECT_EXCHANGE = new DirectExchange("rabbitmq_cus_directExchange");
	/**
	 * 定义Topic交换机
	 */
	public static TopicExchange TOPIC_EXCHANGE = new TopicExchange("rabbitmq_cus_topicExchange");
	/**
	 * 定义Headers交换机
	 */
	public static HeadersExchange HEADERS_EXCHANGE = new HeadersExchange("rabbitmq_cus_headersExchange");
	/**
	 * 定义FanoutExchange交换机
	 */
	public static FanoutExchange FANOUT_EXCHANGE = new FanoutExchange("rabbitmq_cus_fanoutExchange");
}
