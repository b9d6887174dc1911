package cn.welravia.zq.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <p> 描述 : 本类就是用来读取类路径下的properties文件的信息</>
 * 
 */
public class PropertiesUtil {

	private static Properties docProps=null;
	
    private static Properties codeProps=null;

	public static Properties getProp() {
		try {
			// Loaded only on the first call. After an IOException the empty object stays cached
			// and is not reloaded.
			if (docProps == null){
				docProps = new Properties();
				docProps.load(getResourceAsStream("config.properties"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return docProps;
	}
	
	public static InputStream getResourceAsStream(String resouce) {
		ClassLoader cl = PropertiesUtil.class.getClassLoader();
		// A null loader means the bootstrap loader, so the system loader is used instead.
		if (cl != null)
			return cl.getResourceAsStream(resouce);
		else
			return ClassLoader.getSystemResourceAsStream(resouce);
	}	
	
	public static String getValue(String filename,String key) {
		getProp(filename);
	 	 return codeProps.getProperty(key);
	}	
	
	/**
	 * Reloads the file on every call and replaces codeProps, which all callers share.
	 */
	public static Properties getProp(String filename) {
		try {
				codeProps = new Properties();
				codeProps.load(getResourceAsStream(filename));

		} catch (IOException e) {
			e.printStackTrace();
		}
		return codeProps;
	}
	
	
}
