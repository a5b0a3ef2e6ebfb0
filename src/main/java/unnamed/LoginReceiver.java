/*
 * Updates the left menu header when a login broadcast arrives. It hides the login icons, shows the
 * logged-in layout and fills in the name and avatar from saved preferences.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

class LoginReceiver extends BroadcastReceiver {
	final LeftMenuView owner;

	LoginReceiver(LeftMenuView leftMenuView) {
		this.owner = leftMenuView;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.loadLayout.setVisibility(LinearLayout.GONE);
		owner.outLayout.setVisibility(LinearLayout.VISIBLE);
		String imURL = owner.prefs.getString("im", null);
		String nameText = owner.prefs.getString("name", "情侣");
		owner.nameText.setText(nameText);
		ImageLoader.displayImage(context, imURL, owner.headIcon);
	}
}
