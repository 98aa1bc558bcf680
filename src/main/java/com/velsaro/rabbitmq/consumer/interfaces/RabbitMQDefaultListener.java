/*
 * Base class for business listeners: the container calls onMessage with each message and its
 * channel, and the call is passed unchanged to the subclass's dealBody.
 */
package com.velsaro.rabbitmq.consumer.interfaces;

import com.rabbitmq.client.Channel;

import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.stereotype.Component;

/**
 * RabbitMQ消费者默认实现监听器
 *
 * 描述：业务系统实现dealBody方法，在监听消费到消息（message、channel两个参数）时处理业务
 */
@Component
public abstract class RabbitMQDefaultListener implements ChannelAwareMessageListener {

	@Override
	public void onMessage(Message message, Channel channel) {
		// Nothing is caught here, so an exception from dealBody goes straight back to the
		// container.
		dealBody(message,channel);
	}

	/**
	 * 提供子类重定义监听到消息体逻辑
	 * @param message
	 * @param channel
	 */
	public abstract void dealBody(Message message, Channel channel);
}
