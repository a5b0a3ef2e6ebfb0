/*
 * Generates random strings over a 62-character alphabet of lowercase letters, digits and uppercase
 * letters.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomStrings {

	/**
	 * 用于时间戳制定则规来生成随机字串
	 */
	public static String randomString (int length) {
		SecureRandom random = new SecureRandom();
		String str = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuffer stringBuffer = new StringBuffer();        
		for (int i = 0; i < length; i++) {        	
			// nextInt(62) picks each character uniformly, and a length of 0 or less gives an empty
			// string.
			int number = random.nextInt(str.length());        	
			stringBuffer.append(str.charAt(number));     		
		}        
		return stringBuffer.toString();
	}    	


}
