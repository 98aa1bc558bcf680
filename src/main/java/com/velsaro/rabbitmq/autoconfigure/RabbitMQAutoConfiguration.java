package com.velsaro.rabbitmq.autoconfigure;

import org.springframework.context.annotation.ComponentScan;

/**
 * Scanning the whole com.velsaro.rabbitmq package registers the config classes and the beans they
 * define.
 */
@ComponentScan(basePackages = {"com.velsaro.rabbitmq"})
public class RabbitMQAutoConfiguration {}
