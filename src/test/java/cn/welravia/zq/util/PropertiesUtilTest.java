/*
 * Checks config.properties through getProp and getValue: the proxy values it holds, null for an
 * absent key, and that getValue called from two threads at once still returns the right value.
 */
package cn.welravia.zq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicInteger;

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

	@Test
	public void getValueFromSeveralThreadsReadsEachItsOwnLoad() throws Exception {
		AtomicInteger wrong = new AtomicInteger();
		// Each thread makes 5000 reads and counts any result other than 7777; the count must stay
		// zero.
		Runnable reader = () -> {
			for (int i = 0; i < 5000; i++) {
				if (!"7777".equals(PropertiesUtil.getValue("config.properties", "proxy.port"))) wrong.incrementAndGet();
			}
		};
		Thread a = new Thread(reader), b = new Thread(reader);
		a.start(); b.start(); a.join(); b.join();
		assertEquals(0, wrong.get());
	}
}
