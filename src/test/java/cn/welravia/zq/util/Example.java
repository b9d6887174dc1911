package cn.welravia.zq.util;

/**
 * The library's example: checks a mobile number and an e-mail address, then fetches a page.
 * Arguments: mobile number, e-mail address, URL.
 */
public class Example {

	public static void main(String[] args) {
		if (args.length < 3) {
			System.err.println("usage: Example <mobile> <email> <url>");
			System.exit(2);
		}
		System.out.println(FormatValidateUtil.checkMobileFormat(args[0]));
		System.out.println(FormatValidateUtil.checkEmailFormat(args[1]));
		System.out.println(HttpClientUtil.requestGet(args[2], false));
	}
}
