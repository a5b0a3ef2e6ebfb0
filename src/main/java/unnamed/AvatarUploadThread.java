package unnamed;

import android.os.Message;

import com.leon.lovers_tao.activity.UserCentenrActivity;

import java.io.File;

public class AvatarUploadThread extends Thread{

	final UserCentenrActivity activity;
	
	public AvatarUploadThread(UserCentenrActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		// GlobalState.pickedImagePath holds the file path to upload. It is cleared after one attempt,
		// whatever the result.
		File file = new File(GlobalState.pickedImagePath);
		String resultCode = UserCentenrActivity.getHelper(activity).uploadAvatar(file);
		GlobalState.pickedImagePath = "";
		Message msg=activity.messageHandler.obtainMessage();
		// resultCode must be a decimal integer string. Otherwise parseInt throws, no message is
		// sent and the dialog stays open.
		msg.what=Integer.parseInt(resultCode);
		activity.messageHandler.sendMessage(msg);
	}
}
