/*
 * String keys shared by the code that stores and reads settings and other saved values, so that
 * writers and readers use identical names. Saved data is found only under the exact text of its
 * key. The fields are static but not final, so reassigning one changes the key for all later reads
 * and writes.
 */
package unnamed;

public class PrefKeys {
	// 首选项key
	public static String spKey = "sp_key";

	// 收藏key
	public static String spCollect = "sp_collect";

	// 关注key
	public static String spFollow = "sp_follow";

	// 喜欢Key
	public static String spLike = "sp_like";

	// 新消息数 Key
	public static String spNewNum = "sp_new_num";

	// 广告 Key
	public static String spAd = "sp_ad";

	public static String spItem = "sp_item";

	// 第一次打开
	public static String spFirst = "sp_frist";

	public static String spFragment = "sp_fragment";

	public static String appFlag = "app_f";

	// Key名
	public static String chatIdKey = "chat_id";

	public static String commentIdKey = "comment_id";

	public static String cartoonIdKey = "cartoon_id";

	public static String likeIdKey = "like_id";

	public static String adDownloadKey = "ad_dl";

	public static String startServiceKey = "is_start_service";

	public static String fragmentKey = "fragment";
	public static String adListKey = "ad_ls";

	public static String offOnKey = "off_on";
}
