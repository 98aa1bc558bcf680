/*
 * Sends messages at info level to one shared SLF4J logger named after LogUtil.
 */
package com.velsaro.util.logs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工具类
 */
public class LogUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(LogUtil.class);

	public static void info(String message) {
		LOGGER.info(message);
	}
}
