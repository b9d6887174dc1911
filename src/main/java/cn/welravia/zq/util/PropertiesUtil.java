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
			// Kept only once it has loaded; a missing file or an IOException leaves nothing cached,
			// so the next call tries again.
			if (docProps == null){
				Properties props = new Properties();
				try (InputStream in = getResourceAsStream("config.properties")) {
					props.load(in);
				}
				docProps = props;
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
	 	 return getProp(filename).getProperty(key);
	}	
	
	/**
	 * Reloads the file on every call into a new object of this call's own; codeProps keeps the last one.
	 */
	public static Properties getProp(String filename) {
		Properties props = new Properties();
		try (InputStream in = getResourceAsStream(filename)) {
				props.load(in);
				codeProps = props;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return props;
	}
	
	
}
