/*
 * After injection, gives the message container its listener, or stops it from starting when none
 * exists.
 */
package com.velsaro.rabbitmq.consumer.config;

import javax.annotation.PostConstruct;

import org.springframework.context.annotation.Configuration;

/**
 * 自动启动消费者监听
 */
@Configuration
public class AutoInitListerner extends Custom {

	/**
	 * 启动监听
	 */
	@PostConstruct
	public void init() {
		super.listenner();
	}
}
