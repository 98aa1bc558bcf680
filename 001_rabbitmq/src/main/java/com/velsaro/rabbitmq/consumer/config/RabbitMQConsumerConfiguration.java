package com.velsaro.rabbitmq.consumer.config;

import com.velsaro.rabbitmq.consumer.interfaces.RabbitMQDefaultListener;
import com.velsaro.util.logs.LogUtil;

import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

/**
 * RabbitMQ 消费者配置基类
 */
@SuppressWarnings("JavaDoc")
@Configuration
public abstract class RabbitMQConsumerConfiguration {
	//监听消费者的实现class，可以不存在
	@Autowired(required = false)
	private RabbitMQDefaultListener rabbitMQDefaultListener;

	/**
	 * 主容器(得到了自定义实现类，在初始化时机后设置实现类)
	 */
	@Autowired
	private SimpleMessageListenerContainer simpleMessageListenerContainer;

	/**
	 * 开启监听
	 */
	public void listenner() {
		// The success line is logged before the listener is set. Without a RabbitMQDefaultListener
		// bean, the optional field stays null, and null is what the container receives.
		LogUtil.info("\n{" +
							 "\n　　　　　rabbitmq开启消费者监听success " +
							 "\n}");

		// 设置自定义的实现类
		simpleMessageListenerContainer.setMessageListener(rabbitMQDefaultListener);
	}
}
