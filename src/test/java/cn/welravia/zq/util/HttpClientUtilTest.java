/*
 * Runs each test against a JDK HttpServer on a loopback port, created before and stopped after
 * every test, so no server state carries between tests. Its contexts serve GBK text labelled GBK,
 * UTF-8 text with no charset, the request URI, or an echo of the body, and the tests check
 * decoding, status handling, posting, raw bytes, descriptor leaks and proxy use against them.
 */
package cn.welravia.zq.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.management.UnixOperatingSystemMXBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpClientUtilTest {

	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the OS choose a free port, which is why base is built from the bound
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gbk", ex -> reply(ex, "text/plain; charset=GBK", "中文".getBytes("GBK")));
		server.createContext("/plain", ex -> reply(ex, "text/html", "中文".getBytes("UTF-8")));
		// "/x" answers with the URI of its request line, "/echo" with the body it got.
		server.createContext("/x", ex -> reply(ex, "text/plain", ex.getRequestURI().toString().getBytes("UTF-8")));
		server.createContext("/echo", ex -> reply(ex, "text/plain; charset=UTF-8", read(ex.getRequestBody())));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static void reply(HttpExchange ex, String contentType, byte[] body) throws java.io.IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		// Passing the exact length sends a Content-Length, and closing the stream ends the
		// exchange.
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		// Stops at end of stream, when read returns -1.
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	@Test
	public void requestGetDecodesWithTheCharsetOfContentTypeOrUtf8() {
		assertEquals("中文", HttpClientUtil.requestGet(base + "/gbk", false));
		// UTF-8 bytes under a Content-Type without a charset still decode, so UTF-8 is the
		// fallback.
		assertEquals("中文", HttpClientUtil.requestGet(base + "/plain", false));
	}

	@Test(expected = RuntimeException.class)
	public void requestGetFailsOnAStatusOtherThan200() {
		// No context matches /missing, so the server answers 404, which must surface as a
		// RuntimeException.
		HttpClientUtil.requestGet(base + "/missing", false);
	}

	@Test
	public void requestPostSendsFormPairsOrTheString() throws Exception {
		// The space arrives as +, showing the map is sent form-URL-encoded.
		assertEquals("a=1+2", HttpClientUtil.requestPost(base + "/echo", Collections.singletonMap("a", "1 2"), false));
		assertEquals("{\"名\":1}", HttpClientUtil.requestPost(base + "/echo", "{\"名\":1}", false));
	}

	@Test
	public void getObjectReturnsTheBytes() throws Exception {
		assertArrayEquals("中文".getBytes("GBK"), HttpClientUtil.getObject(base + "/gbk", false));
	}

	@Test
	public void getObjectLeavesNoConnectionOpen() throws Exception {
		// The cast holds only on Unix-like JVMs that expose this bean; elsewhere it throws
		// ClassCastException.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++) {
			HttpClientUtil.getObject(base + "/gbk", false);
		}
		// The pause and the margin of 10 allow for sockets still closing, while twenty leaked
		// connections would exceed it.
		Thread.sleep(200);
		assertTrue(os.getOpenFileDescriptorCount() - before < 10);
	}

	@Test
	public void theProxyIsTakenFromConfigProperties() {
		Properties prop = PropertiesUtil.getProp();
		String host = prop.getProperty("proxy.host"), port = prop.getProperty("proxy.port");
		prop.setProperty("proxy.host", "127.0.0.1");
		prop.setProperty("proxy.port", String.valueOf(server.getAddress().getPort()));
		try {
			// far.invalid cannot resolve, so an answer means the loopback server acted as proxy;
			// /x returns the absolute URI from the proxied request line.
			assertEquals("http://far.invalid/x", HttpClientUtil.requestGet("http://far.invalid/x", true));
		} finally {
			// getProp hands out the shared Properties that requestGet reads, so the original
			// values must be put back for other tests.
			prop.setProperty("proxy.host", host);
			prop.setProperty("proxy.port", port);
		}
	}
}
