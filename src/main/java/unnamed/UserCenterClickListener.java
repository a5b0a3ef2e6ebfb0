/*
 * Click handler for the user center screen, keyed on the view id passed at construction. The
 * header image finishes the activity. The avatar image sets GlobalState.isReady and opens Photo.
 * The name text and the edit icon both open the edit-name dialog. The order, logistics and cart
 * entries open MywebActivity with a URL from string resources.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.MywebActivity;
import com.leon.lovers_tao.activity.Photo;
import com.leon.lovers_tao.activity.UserCentenrActivity;

public class UserCenterClickListener implements View.OnClickListener{

	final UserCentenrActivity activity;
	int viewId;
	
	public UserCenterClickListener(UserCentenrActivity activity,int id){
		this.activity=activity;
		this.viewId=id;
	}
	
	public void onClick(View source) {
		switch(viewId){
		case R.id.head_img_left:
			activity.finish();
			break;
		case R.id.update_img_head:
			GlobalState.isReady = true;
			ActivityUtil.start(activity, Photo.class);
			break;
		case R.id.text_name:
			DialogHelper.showEditNameDialog(activity);
			break;
		case R.id.img_edit:
			DialogHelper.showEditNameDialog(activity);
			break;
		case R.id.my_order:
			ActivityUtil.startWithUrl(activity, activity.getResources().getString(R.string.myorder), MywebActivity.class);
			break;
		case R.id.my_logistics:
			ActivityUtil.startWithUrl(activity, activity.getResources().getString(R.string.mylogistics), MywebActivity.class);
			break;
		case R.id.my_shopping:
			ActivityUtil.startWithUrl(activity, activity.getResources().getString(R.string.mycart), MywebActivity.class);
			break;
		}
	}
}
