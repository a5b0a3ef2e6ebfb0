/*
 * Hashes a string with MD5 and renders the digest as uppercase hex.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密类
 */
public class Md5Util {

	public static String md5(String str) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, which decides how non-ASCII input is hashed.
		md5.update(str.getBytes());
		return toHex(md5.digest());
	}

	public static String toHex(byte[] buffer) {
		if (buffer == null) {
			return null;
		} else {
			StringBuffer strBuf = new StringBuffer(buffer.length * 2);
			int i;

			for (i = 0; i < buffer.length; i++) {
				// Pads single-digit bytes: 0x0A becomes 0A and byte -1 becomes FF, giving 32
				// digits for a 16-byte digest.
				if ((buffer[i] & 0xff) < 0x10)

					strBuf.append("0");

				strBuf.append(
						Long.toString(buffer[i] & 0xff, 16).toUpperCase());
			}

			return strBuf.toString();
		}
	}
}
