package com.velsaro.rabbitmq.consumer.config;

import com.velsaro.rabbitmq.config.QueueConstant;
import com.velsaro.rabbitmq.producer.config.RabbitMQQueueEnum;

import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 消费者主容器：监听RabbitMQQueueEnum中注册的队列，手工确认
 */
@Configuration
public class RabbitMQListenerContainerConfiguration {

	/**
	 * The listener is left to AutoInitListerner, which sets it before the container starts, or keeps
	 * the container from starting when the application has none.
	 */
	@Bean
	public SimpleMessageListenerContainer simpleMessageListenerContainer(
			@Qualifier(QueueConstant.MANUAL) SimpleRabbitListenerContainerFactory factory) {
		SimpleMessageListenerContainer container = factory.createListenerContainer();
		container.setQueues(RabbitMQQueueEnum.getQueues());
		return container;
	}
}
