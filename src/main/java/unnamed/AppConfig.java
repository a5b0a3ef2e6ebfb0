/*
 * Static settings read across the app: the server address, the current, last and default user type
 * values, and a camera folder path under external storage that is built once when the class loads.
 */
package unnamed;

import android.os.Environment;

public class AppConfig {
	// 服务器地址
	public static String serverUrl = "http://server.example";

	// 用户类别
	public static String userType = "2";

	public static String lastUserType = "1";

	public static String defaultUserType = "2";

	// 照相机地址
	public static final String cameraDirectory = Environment.getExternalStorageDirectory().toString() + "/L_lover/Camera/";

}
