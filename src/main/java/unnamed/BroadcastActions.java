/*
 * Action strings for the broadcasts that tell screens to refresh lists, comments, chat, images,
 * icons, the side menu or the avatar, so senders and receivers must use the same value. The fields
 * are static but not final, so assigning one at runtime changes it for both sides.
 */
package unnamed;

public class BroadcastActions {

	/**
	 * 列表更新广播
	 */
	public static String dataAction = "broad_data";

	/**
	 * 评论更新广播
	 */
	public static String commentAction = "broad_comment";

	/**
	 * 消息更新广播
	 */
	public static String chatAction = "broad_chat";

	/**
	 * 图文更新广播
	 */
	public static String cartoonAction = "broad_cartoon";

	/**
	 * 小图标更新广播
	 */
	public static String iconAction = "broad_icon";

	/**
	 * 侧边栏更新广播
	 */
	public static String leftAction = "broad_left";

	/**
	 * 评论数据广播
	 */
	public static String commentDataAction = "broad_comment_data";

	/**
	 * 图片更新广播
	 */
	public static String photoAction = "broad_photo";

	public static String huaAction = "broad_hua";

	/**
	 * 头像更新广播
	 */
	public static String headAction = "broad_head";

	/**
	 * 刷新列表广播
	 */
	public static String refreshAction = "broad_refresh";
}
