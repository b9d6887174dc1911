package cn.welravia.zq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PropertiesUtilTest {

	@Test
	public void getPropReadsConfigProperties() {
		assertEquals("192.168.13.19", PropertiesUtil.getProp().getProperty("proxy.host"));
		assertEquals("7777", PropertiesUtil.getProp().getProperty("proxy.port"));
	}

	@Test
	public void getValueReadsOneKeyOfANamedFile() {
		assertEquals("7777", PropertiesUtil.getValue("config.properties", "proxy.port"));
		assertNull(PropertiesUtil.getValue("config.properties", "no.such.key"));
	}
}
