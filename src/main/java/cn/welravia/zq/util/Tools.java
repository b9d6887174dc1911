/*
 * Calls public methods on an object by name through reflection: a no-argument getter read as a
 * string or as a List, and a one-String setter. A missing method or a failed call does not throw.
 * Each helper instead returns a fallback value: "", null or 0.
 */
package cn.welravia.zq.util;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Tools  
{
	 private Log log = LogFactory.getLog(Tools.class);

	/**
	 * getMethod finds only public methods, including inherited ones. A String result is returned
	 * as is and an Integer through toString, so a getter returning 5 gives "5". A Long, any other
	 * type or null gives "".
	 */
	public static String getObjectMethodValue(Class cls,Object o,String methodName)
 	 {
		 String res = "";
         Class<?> classType = cls; 
		 try{
                Method method = classType.getMethod(methodName);
                Object result = method.invoke(o);
                if (result instanceof java.lang.String) {
                	res = (String)result;
                }else if (result instanceof java.lang.Integer) {
                    res = result.toString();
                }
		 } catch (Exception ea) {
			 res = "";
		 }
		 return res;
     }
	
	public static List getObjectMethodSonList(Class cls,Object o,String methodName)
 	 {
		
		List son = null;
		Class<?> classType = cls;
		try{
               Method method = classType.getMethod(methodName);
               // A result that is not a List throws ClassCastException, which is caught, so null
               // is returned. Null is also returned when the method is missing.
               son = (List)method.invoke(o);
               
		 } catch (Exception ea) {
			 System.out.println(ea);
		 }
		 return son;
    }
	
	/**
	 * Returns 1 when a public method taking one String was found and invoked. Returns 0 when no
	 * such method exists or the call throws.
	 */
	public static int setObjectMethodValue(Class cls,Object o,String methodName,String methodValue)
 	 {
         Class<?> classType = cls; 
		 try{
	        	Method method = classType.getMethod(methodName,String.class);
                method.invoke(o,methodValue);
                return 1;
                
		 } catch (Exception ea) {
			 return 0;
		 }
		 
    }
}
