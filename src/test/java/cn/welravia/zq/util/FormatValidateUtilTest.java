/*
 * Pins the exact strings FormatValidateUtil returns: the literal "true" when input passes,
 * otherwise a Chinese message naming what is wrong, so callers compare text rather than booleans.
 */
package cn.welravia.zq.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatValidateUtilTest {

	@Test
	public void checkMobileFormat() {
		assertEquals("true", FormatValidateUtil.checkMobileFormat("13812345678"));
		assertEquals("手机号码为空，请确认。", FormatValidateUtil.checkMobileFormat(null));
		assertEquals("手机号码为空，请确认。", FormatValidateUtil.checkMobileFormat(""));
		// Ten digits get the length message, so length is checked apart from the pattern.
		assertEquals("手机号码位数必须为11位，格式不正确，请确认。", FormatValidateUtil.checkMobileFormat("1381234567"));
		// Eleven digits starting 154 still fail, so not every leading 1 is accepted.
		assertEquals("手机号码格式不正确，请确认。", FormatValidateUtil.checkMobileFormat("15412345678"));
		// Eleven characters with a comma pass the length check and fail only the pattern.
		assertEquals("手机号码格式不正确，请确认。", FormatValidateUtil.checkMobileFormat("18,12345678"));
		assertEquals("true", FormatValidateUtil.checkMobileFormat("18612345678"));
	}

	@Test
	public void checkEmailFormat() {
		assertEquals("true", FormatValidateUtil.checkEmailFormat("abc@example.com"));
		assertEquals("邮箱为空，请确认。", FormatValidateUtil.checkEmailFormat(null));
		assertEquals("邮箱为空，请确认。", FormatValidateUtil.checkEmailFormat(""));
		// A domain with no dot fails.
		assertEquals("邮箱格式不正确，请确认。", FormatValidateUtil.checkEmailFormat("abc@example"));
		assertEquals("true", FormatValidateUtil.checkEmailFormat("a.b-c@mail.example.com"));
		// An empty part before the @ fails.
		assertEquals("邮箱格式不正确，请确认。", FormatValidateUtil.checkEmailFormat("@example.com"));
	}
}
