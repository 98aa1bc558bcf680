/*
 * Holds the broker host, port, username and password, each injected from its property when Spring
 * creates this bean; the getters only return them. A missing property, or a port that is not an
 * integer, makes startup fail.
 */
package com.velsaro.rabbitmq.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * The broker's address and account, read from the application's spring.rabbitmq settings.
 */
@Configuration
public class RabbitProducerConfig {
    /** 消息队列服务地址 */
    @Value("${spring.rabbitmq.host}")
    private String host;
    /** 消息队列服务端口 */
    @Value("${spring.rabbitmq.port}")
    private int port;
    /** 消息队列账号 */
    @Value("${spring.rabbitmq.username}")
    private String username;
    /** 消息密码 */
    @Value("${spring.rabbitmq.password}")
    private String password;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
