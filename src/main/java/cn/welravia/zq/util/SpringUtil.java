package cn.welravia.zq.util;

import java.io.File;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringUtil {
	/**
	 * static factory storing the Spring context reference.
	 */
	private static ApplicationContext factory;
	
	/**
	 * get classpath, such as: ..\\WEB-INF\\
	 * 
	 * @return classpath
	 */
	private static String getClasspath() {
		String uri = SpringUtil.class.getClassLoader().getResource("").toString();
		// Drops the last 8 characters, "classes/", e.g. "file:/app/WEB-INF/classes/" becomes
		// "file:/app/WEB-INF/".
		return uri.substring(0,uri.length()-8);
	}
	
	/**
	 * get Spring context
	 * 
	 * @return Spring context
	 */
	private static ApplicationContext getApplicationContext() {
		if (factory == null) {
			try {
				String filepath = getClasspath()+"classes"+File.separator;
				factory = new ClassPathXmlApplicationContext(
				 new String[] 
				{filepath+"remoting-portal-beans.xml"});
			}catch (Exception e) {
				// On failure factory stays null, so the next call retries; the cause is thrown.
				throw new RuntimeException("spring context load fail", e);
			}
		}
		return factory;
	}
	
	/**
	 * get Spring bean
	 * 
	 * @param beanName Spring bean id
	 * @return Spring bean
	 */
	public static synchronized Object getBean(String beanName) {
		// Lazy creation runs under the class lock, so only one context is built.
		if (beanName != null && !"".equalsIgnoreCase(beanName)) {
			if (factory == null) {
				factory = getApplicationContext();
			}
			return factory.getBean(beanName);
		}
		throw new IllegalArgumentException(
				"'beanName' parameter is null!");
	}

    public static void main(String[] args) {
    	
    	// Manual check that the context loads and this bean resolves.
    	getBean("commenDao");
	}
	
}
