/*
 * Static values shared across screens: user info, the picked image path, selected images, the
 * notification flag and profile defaults. It also builds, on first use, a list of supported image
 * format names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class GlobalState {
	public static Map userInfoMap;
	public static String pickedImagePath;
	// 支持图片类型
	private static LinkedList supportedFormats = null;

	public static boolean isReady = false;

	public static String defaultGender = "男";
	public static String defaultNickname = "";

	public static Boolean notifyEnabled = true;

	public static ArrayList selectedImages = new ArrayList();

	/**
	 * Builds the list on the first call and returns the same mutable instance afterwards, so any
	 * caller that changes it changes it for every other caller.
	 */
	public static LinkedList getSupportedFormats() {
		if (supportedFormats == null) {
			supportedFormats = new LinkedList();
			supportedFormats.add("JPEG");
			supportedFormats.add("JPG");
			supportedFormats.add("PNG");
			supportedFormats.add("GIF");
		}
		return supportedFormats;
	}
}
