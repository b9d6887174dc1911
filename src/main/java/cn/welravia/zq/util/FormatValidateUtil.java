/*
 * Checks a mobile number and an email address against fixed regular expressions. Each check
 * returns the string "true" on a match and otherwise a Chinese message saying why the input was
 * rejected, with empty and null input given their own message.
 */
package cn.welravia.zq.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * 利用正则表达式校验手机号码和邮箱格式 
 * 
 */
public class FormatValidateUtil  { 

/**     
 * 判断是否为手机格式
 * @param telephoneNum
 * @return true：格式正确，否则返回错误信息
 */  
   public static   String  checkMobileFormat(String telephoneNum){
	    String result = "";
	   	try {
		   	 if(telephoneNum!=null && !telephoneNum.equals("")){
		   			// The length is checked before the pattern, so any input that is not exactly
		   			// 11 characters gets the length message rather than the format message.
		   			if(telephoneNum.length()!=11){
		   				result = "手机号码位数必须为11位，格式不正确，请确认。";
		   			}else{
		   				// A match needs 13 and any digit, 15 and any digit but 4, or 18 and 0 or
		   				// 5-9, then eight more digits; "13812345678" matches, "15412345678" and
		   				// "17012345678" fail.
		   				Pattern pattern= Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
		 	       	  	Matcher matcher =pattern.matcher(telephoneNum);
		 	       	  	if(matcher.matches()){
		 	       	  		result = "true";
		 	       	  	}else{
		 	       	  		result = "手机号码格式不正确，请确认。";
		 	       	  	}
		   			} 	
		   	 }else{
		    	result = "手机号码为空，请确认。";
		    }
	   	} catch (Exception e) {
	   		
	   		e.printStackTrace();
	   	}
    return result;
  }
   
   /**     
	 * 判断是否为邮箱格式
	 * @param email
	 * @return true：格式正确，否则返回错误信息
	 */  
	   public static   String  checkEmailFormat(String email){
		    String result = "";
		   	try {
			   	  if(email!=null && !email.equals("")){
			   		 Pattern pattern= Pattern.compile("[0-9a-zA-Z.-]+@([0-9a-zA-Z-]+\\.)+[a-zA-Z]+"); 
			   	  	 Matcher matcher =pattern.matcher(email);
			   	  	 if(matcher.matches()){
			   	  		result = "true";
			   	  	 }else{
			   	  		result = "邮箱格式不正确，请确认。";
			   	  	 }
				 }else{
				    result = "邮箱为空，请确认。";
				  }
		   	} catch (Exception e) {
		   		
		   		e.printStackTrace();
		   	}
	    return result;
	  }
}
