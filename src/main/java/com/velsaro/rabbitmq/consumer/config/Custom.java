package com.velsaro.rabbitmq.consumer.config;

/**
 * 继承抽象类，具体实现类
 */
@SuppressWarnings({ "JavaDoc", "WeakerAccess" })
class Custom extends RabbitMQConsumerConfiguration {

}
