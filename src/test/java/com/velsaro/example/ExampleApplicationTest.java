/*
 * Checks the library end to end inside the example application: connection settings, JSON
 * publishing, routing from exchange to queue, manual acknowledgement and the consumer of
 * registered queues. Tests send through the injected officialRabbitTemplate. They read results
 * either straight from the broker or from ExampleApplication's static CONSUMED and MANUAL queues,
 * which its listeners fill. The last test starts a second, smaller context next to the shared one
 * to see how the consumer container behaves when no listener is set.
 */
package com.velsaro.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.regex.Pattern;

import com.velsaro.rabbitmq.autoconfigure.RabbitMQAutoConfiguration;
import com.velsaro.rabbitmq.config.QueueConstant;
import com.velsaro.rabbitmq.config.RabbitProducerConfig;
import com.velsaro.rabbitmq.producer.config.Queue;
import com.velsaro.rabbitmq.producer.config.RabbitMQQueueEnum;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * Boots the example application against the broker on localhost. Payloads are unique, so messages
 * left by an earlier run do not count.
 */
@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTest {

	@Autowired
	private org.springframework.amqp.rabbit.connection.ConnectionFactory connectionFactory;
	@Autowired
	private RabbitProducerConfig rabbitProducerConfig;
	@Autowired
	@Qualifier("officialRabbitTemplate")
	private RabbitTemplate template;
	@Autowired
	@Qualifier("officialRabbitTemplate")
	private RabbitTemplate otherTemplate;
	@Autowired
	private RabbitAdmin rabbitAdmin;
	@Autowired
	private RabbitListenerEndpointRegistry registry;

	private static String unique() {
		return UUID.randomUUID().toString();
	}

	@Test
	void startConnectsWithProducerConfig() {
		// The cast holds only while the injected factory is a CachingConnectionFactory; any other
		// type fails the test with a ClassCastException.
		CachingConnectionFactory factory = (CachingConnectionFactory) connectionFactory;
		assertEquals("localhost", rabbitProducerConfig.getHost());
		assertEquals(rabbitProducerConfig.getHost(), factory.getHost());
		assertEquals(rabbitProducerConfig.getPort(), factory.getPort());
		assertEquals(rabbitProducerConfig.getUsername(), factory.getUsername());
		// Opens a real connection, so the test fails when no broker answers at the configured
		// address.
		assertTrue(factory.createConnection().isOpen());
	}

	@Test
	void publishSendsJson() {
		// Both fields name the same bean, so this passes only when the bean gives each injection
		// point its own instance.
		assertNotSame(template, otherTemplate);
		// Declares a queue named by the broker, so no other consumer and no earlier message is on
		// it.
		String queue = rabbitAdmin.declareQueue().getName();
		String id = unique();
		// The empty exchange name is the default exchange, which routes by queue name; with id
		// "abc" the body must come out as {"id":"abc"}.
		template.convertAndSend("", queue, Collections.singletonMap("id", id));
		Message message = template.receive(queue, 10000);
		assertEquals(MessageProperties.CONTENT_TYPE_JSON, message.getMessageProperties().getContentType());
		assertEquals("{\"id\":\"" + id + "\"}", new String(message.getBody(), StandardCharsets.UTF_8));
	}

	@Test
	void declaredBindingRoutesExchangeToQueue() throws InterruptedException {
		String id = unique();
		// Goes through the direct exchange with the queue name as routing key, so it reaches the
		// listener only if the qtyBinding declaration took effect.
		template.convertAndSend(QueueConstant.DIRECT_EXCHANGE_NAME, QueueConstant.QUEUE_NAME, id);
		assertTrue(ExampleApplication.received(ExampleApplication.MANUAL, id));
	}

	@Test
	void manualListenerGetsPayloadAndAcknowledges() throws InterruptedException {
		String id = unique();
		// With two arguments, the first is the routing key, here the queue name itself.
		template.convertAndSend(QueueConstant.QUEUE_NAME, id);
		assertTrue(ExampleApplication.received(ExampleApplication.MANUAL, id));
		// Stopping the listener closes its channel, which would put an unacknowledged message back.
		registry.stop();
		try {
			// A count of zero shows that the listener's basicAck reached the broker before its
			// channel closed.
			assertEquals(0, rabbitAdmin.getQueueInfo(QueueConstant.QUEUE_NAME).getMessageCount());
		} finally {
			registry.start();
		}
	}

	@Test
	void consumerListenerGetsRegisteredQueueInOrder(CapturedOutput output) throws InterruptedException {
		// Startup must have printed a token that begins with rabbitmq and ends with success, with
		// no whitespace in between; the last test expects that word absent when no listener is
		// set.
		assertTrue(Pattern.compile("rabbitmq\\S+success").matcher(output.getOut()).find());
		String[] ids = {unique(), unique(), unique()};
		for (String id : ids) {
			template.convertAndSend(Queue.queue.getName(), id);
		}
		// received drops items until one matches, so order matters: if the second id came first,
		// the search for the first id would take and drop it, and the search for the second would
		// time out.
		for (String id : ids) {
			assertTrue(ExampleApplication.received(ExampleApplication.CONSUMED, "\"" + id + "\""));
		}
	}

	@Test
	void consumerWithoutListenerLeavesRegisteredQueueAlone(CapturedOutput output) {
		// A queue with a random name that is not durable, not exclusive and deleted automatically,
		// so it cannot clash with other runs.
		org.springframework.amqp.core.Queue queue = new org.springframework.amqp.core.Queue(unique(), false, false, true);
		rabbitAdmin.declareQueue(queue);
		// Registered before the runner builds its context, so that context's container is given
		// this queue when it is created.
		RabbitMQQueueEnum.put(queue.getName(), queue);
		// Records the current output length, so the final check sees only what the runner's
		// context prints.
		int before = output.getOut().length();
		// This context holds only the auto-configuration and explicit connection properties, so
		// none of the example application's listener beans are in it.
		new ApplicationContextRunner().withConfiguration(AutoConfigurations.of(RabbitMQAutoConfiguration.class))
				.withPropertyValues("spring.rabbitmq.host=localhost", "spring.rabbitmq.port=5672",
						"spring.rabbitmq.username=guest", "spring.rabbitmq.password=guest")
				.run(context -> {
					assertNull(context.getStartupFailure());
					// The context must start without failing while its consumer container stays
					// stopped.
					assertFalse(context.getBean(SimpleMessageListenerContainer.class).isRunning());
					template.convertAndSend(queue.getName(), unique());
					// The outer template still finds the message within five seconds, so nothing
					// consumed the queue.
					assertNotNull(template.receive(queue.getName(), 5000));
				});
		// Deleted by hand, since automatic deletion only happens after a consumer has subscribed
		// and left.
		rabbitAdmin.deleteQueue(queue.getName());
		assertFalse(output.getOut().substring(before).contains("success"));
	}
}
