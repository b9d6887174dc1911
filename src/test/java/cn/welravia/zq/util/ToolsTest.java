/*
 * Drives the reflection helpers in Tools with a small Bean and checks how each reports its result:
 * getter values as strings, lists as returned, and setter calls as 1 or 0.
 */
package cn.welravia.zq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ToolsTest {

	/**
	 * Its getters return String, int, long and List so each kind of return value is exercised.
	 */
	public static class Bean {
		private String name = "张三";
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return 42; }
		public long getId() { return 7L; }
		public List<String> getItems() { return Arrays.asList("a", "b"); }
	}

	@Test
	public void getObjectMethodValue() {
		Bean bean = new Bean();
		assertEquals("张三", Tools.getObjectMethodValue(Bean.class, bean, "getName"));
		assertEquals("42", Tools.getObjectMethodValue(Bean.class, bean, "getAge"));
		// A long getter yields an empty string, the same as a missing method, so not every return
		// type is converted.
		assertEquals("", Tools.getObjectMethodValue(Bean.class, bean, "getId"));
		assertEquals("", Tools.getObjectMethodValue(Bean.class, bean, "getMissing"));
	}

	@Test
	public void getObjectMethodSonList() {
		Bean bean = new Bean();
		assertEquals(Arrays.asList("a", "b"), Tools.getObjectMethodSonList(Bean.class, bean, "getItems"));
		// A missing list getter gives null rather than an empty list.
		assertNull(Tools.getObjectMethodSonList(Bean.class, bean, "getMissing"));
	}

	@Test
	public void setObjectMethodValue() {
		Bean bean = new Bean();
		// 1 means the setter ran, and the new name is then visible on the bean.
		assertEquals(1, Tools.setObjectMethodValue(Bean.class, bean, "setName", "李四"));
		assertEquals("李四", bean.getName());
		assertEquals(0, Tools.setObjectMethodValue(Bean.class, bean, "setMissing", "x"));
	}
}
