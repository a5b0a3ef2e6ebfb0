/*
 * Click handler tied to a SettingActivity: each click builds an explicit Intent for AboutActivity
 * and starts it from that activity, opening the about screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.lovers_tao.activity.AboutActivity;
import com.leon.lovers_tao.activity.SettingActivity;

public class AboutClickListener implements View.OnClickListener{

	final SettingActivity activity;
	
	public AboutClickListener(SettingActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View source) {
		Intent intent=new Intent();
		intent.setClass(activity,AboutActivity.class);
		activity.startActivity(intent);
	}
	
}
