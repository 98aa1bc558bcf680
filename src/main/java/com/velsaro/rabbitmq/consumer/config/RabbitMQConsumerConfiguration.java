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
		// Without a RabbitMQDefaultListener bean there is nothing to hand messages to, so the
		// container is kept from starting and no success line is logged.
		if (rabbitMQDefaultListener == null) {
			simpleMessageListenerContainer.setAutoStartup(false);
			return;
		}
		LogUtil.info("\n{" +
							 "\n　　　　　rabbitmq开启消费者监听success " +
							 "\n}");

		// 设置自定义的实现类
		simpleMessageListenerContainer.setMessageListener(rabbitMQDefaultListener);
	}
}
