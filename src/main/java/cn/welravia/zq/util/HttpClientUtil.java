/*
 * Sends HTTP GET and POST requests and returns the response body as a string, or as bytes for
 * getObject. Each call builds its own client through getHttpClient and can route it through the
 * proxy named in config.properties. It sends one request and shuts the client's connection manager
 * down in finally, so no connection is shared between calls. A body is returned only for status
 * 200. Any other status or any I/O failure is logged and rethrown as a RuntimeException "http
 * request fail" that carries the cause.
 */
package cn.welravia.zq.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientUtil {
	private static Logger logger = LoggerFactory.getLogger(HttpClientUtil.class);
	
	
	/**
	 * 发送HTTP GET请求
	 * @param url  请求URL
	 * @param bNeedProxy 如果需要走代理，则为true
	 * @return 响应内容
	 */
	public static String requestGet(String url, boolean bNeedProxy) {
		// Sends no body. A failure reaches the caller as the RuntimeException thrown by invoke.
		return invoke(new HttpGet(url),bNeedProxy);
	}
	
	/**
	 * 发送HTTP POST请求，以参数方式（名值对）提交请求内容
	 * @param url  请求URL
	 * @param parameterMap  参数Map
	 * @param bNeedProxy 如果需要走代理，则为true
	 * @return 响应内容
	 */
	public static String requestPost(String url, Map<String, String> parameterMap, boolean bNeedProxy) throws Exception {
		HttpPost post = new HttpPost(url);
		List<NameValuePair> data = null;
		
		// A null map sends the POST with no body at all. An empty map still attaches a form entity
		// whose list is empty.
		if(parameterMap != null) {
			data = new ArrayList<NameValuePair>(parameterMap.size());
			for(Map.Entry<String, String> entry : parameterMap.entrySet()) {
				data.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			
			// The pairs are form-urlencoded in UTF-8 and sent in the map's iteration order, so
			// {a=1, b="x y"} is sent as a=1&b=x+y.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(data, "UTF-8");
			post.setEntity(formEntity);
		}
		
		return invoke(post, bNeedProxy);
	}
	
	/**
	 * 发送HTTP POST请求，以字符串方式提交请求内容
	 * @param url  请求URL
	 * @param requestBody 请求内容
	 * @param bNeedProxy 如果需要走代理，则为true
	 * @return 响应内容
	 */
	public static String requestPost(String url, String requestBody, boolean bNeedProxy) throws Exception {
		HttpPost post = new HttpPost(url);
		
		// The body string is sent unchanged, encoded as UTF-8 bytes.
		post.setEntity(new StringEntity(requestBody, "UTF-8"));
		return invoke(post, bNeedProxy);
	}
	
	/**
	 * 结果返回内容以字节数组返回
	 * @param url  请求URL
	 * @param bNeedProxy 如果需要走代理，则为true
	 * @return 响应内容字节数组
	 */
	public static byte[] getObject(String url, boolean bNeedProxy) {
		HttpGet get = new HttpGet(url);
		HttpClient httpClient = getHttpClient(bNeedProxy);
		try{
			// The 2048-byte socket buffer is set only on this byte-array path. invoke leaves the
			// client's default in place.
			httpClient.getParams().setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE,2048);
			HttpResponse response = httpClient.execute(get);
			
			StatusLine statusLine = response.getStatusLine();
			logger.debug(statusLine.toString());
			
			// A non-200 status throws an IOException. The catch below turns it into the
			// RuntimeException, so callers get bytes only for status 200.
			if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				return EntityUtils.toByteArray(resEntity);
			}else{
				logger.error("请求url["+get.getURI()+"]时响应如下:\n"+statusLine.toString());
				throw new IOException();
			}
		} catch (IOException e) {
			logger.error("http请求异常："+e.getMessage());
			throw new RuntimeException("http request fail", e);
		}finally{
			// The client was made for this call alone, so shutting down its connection manager
			// releases every connection it opened.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	private static String invoke(HttpRequestBase base, boolean bNeedProxy) {
		HttpClient httpClient = null;
		try{
			httpClient = getHttpClient(bNeedProxy);

			logger.debug("请求内容为："+base.getRequestLine());
			HttpResponse response = httpClient.execute(base);
			StatusLine statusLine = response.getStatusLine();
			logger.debug(statusLine.toString());
			
			if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				// The charset comes from the response Content-Type, so "text/html; charset=GBK" is
				// decoded as GBK. If the header names no charset, UTF-8 is used.
				String charSet = EntityUtils.getContentCharSet(resEntity);
				if(charSet == null || "".equals(charSet)){
					charSet = "UTF-8";
				}
				
				String resp =  EntityUtils.toString(resEntity, charSet);
				// Makes sure the entity's stream is fully read before finally shuts the connection
				// manager down.
				EntityUtils.consume(resEntity);
				return resp;
			}else{
				logger.error("请求url["+base.getURI()+"]时响应如下:\n"+statusLine.toString());
				throw new IOException();
			}
		} catch(Exception e){
			logger.error("http请求异常："+e.getMessage());
			throw new RuntimeException("http request fail", e);
		}finally{
			 // httpClient stays null if getHttpClient itself throws, for example when proxy.port
			 // is not a number.
			 if(httpClient != null) {
				 httpClient.getConnectionManager().shutdown();
			 }
		}
	}
	
	private static HttpClient getHttpClient(boolean bNeedProxy) {
		DefaultHttpClient httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager());
		// Without a proxy, requests go straight to the target host.
		if(bNeedProxy) {
			// Proxy host and port are read from config.properties (proxy.host, proxy.port); with
			// bNeedProxy every request of this client goes through them.
			HttpHost proxy = new HttpHost(PropertiesUtil.getProp().getProperty("proxy.host"),
					Integer.parseInt(PropertiesUtil.getProp().getProperty("proxy.port")));
			// DEFAULT_PROXY sends every request of this client through the given host and port.
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		return httpClient;
	}
}
