/*
 * Builds one broker connection from RabbitProducerConfig and shares it with a JSON-converting
 * template, an admin and a manual-acknowledgement listener factory. Because the class is a
 * @Configuration, calls between its bean methods return the container's singletons, so all three
 * use the same connection factory and converter.
 */
package com.velsaro.rabbitmq.config;

import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class RabbitMQConfiguration {

    /**
     * Injection is optional, yet rabbitmqconnectionFactory reads every setting from it, so a
     * RabbitProducerConfig bean must exist before the connection factory is created.
     */
    @Autowired(required = false)
    private RabbitProducerConfig rabbitProducerConfig;

    /**
     * Prototype scope gives each injection point a new template, each configured the same way
     * below.
     */
    @Bean(value = "officialRabbitTemplate")
    @Scope("prototype")
    public RabbitTemplate rabbitTemplate(){
        RabbitTemplate rabbitTemplate = new RabbitTemplate(rabbitmqconnectionFactory());

        //使用jackson 消息转换器
        rabbitTemplate.setMessageConverter(jsonMessageConverter());
        //setConfirmCallback 确认回调函数
        rabbitTemplate.setConfirmCallback((correlationData, ack, cause) -> {
        });
        //setReturnCallback 不可达目的的回调
        rabbitTemplate.setMandatory(true);
        // With mandatory set, a message the broker cannot route to any queue is handed back to
        // this callback instead of being dropped.
        rabbitTemplate.setReturnCallback((message, replyCode, replyText, exchange, routingKey) -> {
        });
        return rabbitTemplate;
    }


    @Bean
    public ConnectionFactory rabbitmqconnectionFactory() {
        CachingConnectionFactory mqconnectionFactory = new CachingConnectionFactory();
        mqconnectionFactory.setHost(rabbitProducerConfig.getHost());
        //消息队列服务端口
        mqconnectionFactory.setPort(rabbitProducerConfig.getPort());
        //消息队列账号
        mqconnectionFactory.setUsername(rabbitProducerConfig.getUsername());
        //消息密码
        mqconnectionFactory.setPassword(rabbitProducerConfig.getPassword());

        return mqconnectionFactory;
    }

    /**
     * 配置消息队列管理器
     */
    @Bean
    public RabbitAdmin rabbitAdmin() {
        return new RabbitAdmin(rabbitmqconnectionFactory());
    }

    /**
     * 创建新的消息队列连接工厂 -- 这里是消费端要使用到的
     */
    @Bean
    @Qualifier(QueueConstant.MANUAL)
    public SimpleRabbitListenerContainerFactory simpleRabbitListenerContainerFactory() {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        // With AcknowledgeMode.MANUAL, listeners using this factory must ack or nack each message
        // themselves; unacknowledged messages are redelivered once their channel closes.
        factory.setConnectionFactory(rabbitmqconnectionFactory());
        /** 设置确认模式手工确认 **/
        factory.setAcknowledgeMode(AcknowledgeMode.MANUAL);

        /** 设置消息传输的格式 **/
        factory.setMessageConverter(jsonMessageConverter());
        return factory;
    }

    /**
     * 序列化传输消息
     */
    @Bean
    public MessageConverter jsonMessageConverter(){
        // The template and the listener factory share this one converter, so message bodies are
        // written and read in the same JSON form.
        return new Jackson2JsonMessageConverter();
    }

}
