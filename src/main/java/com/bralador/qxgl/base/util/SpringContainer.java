/*
 * Static holder for a Spring BeanFactory; setFactory must run before getObject, which looks up a
 * bean by name in that factory.
 */
package com.bralador.qxgl.base.util;

import org.springframework.beans.factory.BeanFactory;

/**
 * Spring容器，按名称取得服务Bean
 */
public class SpringContainer {
	private static BeanFactory factory = null;

	public static void setFactory(BeanFactory beanFactory) {
		factory = beanFactory;
	}

	public static Object getObject(String name) {
		return factory.getBean(name);
	}
}
