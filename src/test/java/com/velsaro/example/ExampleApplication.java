package com.velsaro.example;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.rabbitmq.client.Channel;
import com.velsaro.rabbitmq.config.QueueConstant;
import com.velsaro.rabbitmq.consumer.interfaces.RabbitMQDefaultListener;
import com.velsaro.rabbitmq.producer.config.Queue;
import com.velsaro.rabbitmq.producer.config.RabbitMQQueueEnum;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.AmqpHeaders;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.messaging.handler.annotation.Header;
import org.springframework.stereotype.Component;

/**
 * An application that uses the library, which it gets through RabbitMQAutoConfiguration. Sends each
 * argument to Queue.queue and through QueueConstant.DIRECT_EXCHANGE, and prints what both
 * listeners receive.
 */
@SpringBootApplication
public class ExampleApplication {

	static {
		// Registered before the context starts, so the consumer container listens on it.
		RabbitMQQueueEnum.put("queue", Queue.queue);
	}

	/** Raw bodies that the RabbitMQDefaultListener subclass received, in order. */
	static final BlockingQueue<String> CONSUMED = new LinkedBlockingQueue<>();
	/** Payloads that the manual-acknowledge @RabbitListener received, in order. */
	static final BlockingQueue<String> MANUAL = new LinkedBlockingQueue<>();

	public static void main(String[] args) throws InterruptedException {
		ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
		RabbitTemplate template = context.getBean("officialRabbitTemplate", RabbitTemplate.class);
		for (String arg : args) {
			template.convertAndSend(Queue.queue.getName(), arg);
			template.convertAndSend(QueueConstant.DIRECT_EXCHANGE_NAME, QueueConstant.QUEUE_NAME, arg);
		}
		for (String arg : args) {
			// The JSON converter sends a string as a quoted JSON string.
			received(CONSUMED, "\"" + arg + "\"");
			received(MANUAL, arg);
		}
		context.close();
	}

	/** Takes from the queue until the expected item; false when none comes for ten seconds. */
	static boolean received(BlockingQueue<String> queue, String expected) throws InterruptedException {
		for (String item; (item = queue.poll(10, TimeUnit.SECONDS)) != null; ) {
			if (item.equals(expected)) {
				return true;
			}
		}
		return false;
	}

	@Bean
	public org.springframework.amqp.core.Queue cusQueue() {
		return Queue.queue;
	}

	@Bean
	public org.springframework.amqp.core.Queue qtyQueue() {
		return QueueConstant.QUEUE;
	}

	@Bean
	public DirectExchange qtyDirectExchange() {
		return QueueConstant.DIRECT_EXCHANGE;
	}

	@Bean
	public Binding qtyBinding() {
		return BindingBuilder.bind(QueueConstant.QUEUE).to(QueueConstant.DIRECT_EXCHANGE).with(QueueConstant.QUEUE_NAME);
	}

	@RabbitListener(queues = QueueConstant.QUEUE_NAME, containerFactory = QueueConstant.MANUAL)
	public void manual(String payload, Channel channel, @Header(AmqpHeaders.DELIVERY_TAG) long tag) throws IOException {
		System.out.println("@RabbitListener received " + payload);
		channel.basicAck(tag, false);
		MANUAL.add(payload);
	}

	@Component
	static class Listener extends RabbitMQDefaultListener {
		@Override
		public void dealBody(Message message, Channel channel) {
			String body = new String(message.getBody(), StandardCharsets.UTF_8);
			System.out.println("RabbitMQDefaultListener received " + body);
			try {
				channel.basicAck(message.getMessageProperties().getDeliveryTag(), false);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			CONSUMED.add(body);
		}
	}
}
