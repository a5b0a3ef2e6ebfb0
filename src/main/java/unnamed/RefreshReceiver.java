/*
 * Redraws the left menu list on each broadcast it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
	final LeftMenuView owner;

	RefreshReceiver(LeftMenuView leftMenuView) {
		this.owner = leftMenuView;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// adapter is assigned only after this receiver has been registered.
		if (owner.adapter != null) {
			owner.adapter.notifyDataSetChanged();
		}
	}
}
