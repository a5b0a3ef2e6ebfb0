/*
 * Turns an avatar upload result into UI updates; AvatarUploadThread sets what from the parsed
 * upload result code. A what of 0 toasts success, redisplays the avatar from the "im" user pref
 * and sends the head and left broadcasts, and any other value toasts a failure.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.lovers_tao.activity.UserCentenrActivity;

public class AvatarUploadHandler extends Handler {

	final UserCentenrActivity activity;
	
	public AvatarUploadHandler(UserCentenrActivity activity){
		this.activity=activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==0){
			ActivityUtil.showToast(activity, "头像修改成功");
			ImageLoader.displayImage(activity, UserCentenrActivity.getUserPrefs(activity).getString("im", ""), UserCentenrActivity.getAvatarImage(activity));
			Intent intentHead = new Intent(BroadcastActions.headAction);
			Intent intentLeft = new Intent(BroadcastActions.leftAction);
			activity.sendBroadcast(intentHead);
			activity.sendBroadcast(intentLeft);
		}else{
			ActivityUtil.showToast(activity,"头像修改失败,请再试一次");
		}
		// Reached on both paths, so the progress dialog closes after success and failure alike.
		UserCentenrActivity.getProgressDialog(activity).dismiss();
	}
}
