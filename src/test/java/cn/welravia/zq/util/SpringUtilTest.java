/*
 * Checks that getBean finds commenDao, returns the same instance on repeated calls, and throws
 * IllegalArgumentException for an empty name.
 */
package cn.welravia.zq.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SpringUtilTest {

	@Test
	public void getBeanResolvesCommenDaoFromOneContext() {
		Object dao = SpringUtil.getBean("commenDao");
		assertNotNull(dao);
		assertSame(dao, SpringUtil.getBean("commenDao"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void getBeanRefusesAnEmptyName() {
		SpringUtil.getBean("");
	}
}
