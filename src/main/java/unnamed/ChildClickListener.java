/*
 * Routes clicks on the left menu's child rows to the MenuActionListener as numeric action codes.
 * It records the selection in LeftMenuView's static mode flags and selectedPosition, then asks the
 * adapter to redraw. Group 0 maps children 0 to 6 onto codes 1 to 7. Group 1 needs a QQ or Sina
 * login and maps children 0 to 2 onto codes 4 to 6. Group 2 maps child 0 onto code 7.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final LeftMenuView owner;

	ChildClickListener(LeftMenuView leftMenuView) {
		this.owner = leftMenuView;
	}

	@Override
	public boolean onChildClick(ExpandableListView parentView, View childView,
			int groupPosition, int childPosition, long id) {
		if (groupPosition == 0) {
			// Mode flags are reset before the listener check, so they change even when no listener
			// is set.
			LeftMenuView.defaultMode = true;
			LeftMenuView.loginMode = false;
			LeftMenuView.settingsMode = false;
			LeftMenuView.favoriteMode = false;
			if (owner.listener != null) {
				switch (childPosition) {
				case 0:
					LeftMenuView.selectedPosition = childPosition;
					owner.listener
							.onMenuAction(1);
					owner.adapter.notifyDataSetChanged();
					break;
				case 1:
					owner.listener
							.onMenuAction(2);
					// favoriteMode is set after the callback, so it is still false while
					// onMenuAction(2) runs, and defaultMode stays true alongside it.
					LeftMenuView.favoriteMode = true;
					LeftMenuView.selectedPosition = childPosition;
					owner.adapter.notifyDataSetChanged();
					break;
				case 2:
					LeftMenuView.selectedPosition = childPosition;
					owner.listener
							.onMenuAction(3);
					owner.adapter.notifyDataSetChanged();
					break;
				case 3:
					LeftMenuView.selectedPosition = childPosition;
					owner.listener
							.onMenuAction(4);
					owner.adapter.notifyDataSetChanged();
					break;
				case 4:
					LeftMenuView.selectedPosition = childPosition;
					// The selection is recorded in every case, but the list is redrawn only when
					// LoginChecker reports a login.
					if (LoginChecker.isLoggedIn(owner.context)) {
						owner.adapter.notifyDataSetChanged();
					}
					owner.listener
							.onMenuAction(5);
					break;
				case 5:
					// Children 5 and 6 neither move the selection nor redraw the list.
					owner.listener
							.onMenuAction(6);
					break;
				case 6:
					owner.listener
							.onMenuAction(7);
					break;
				default:
					break;
				}
			}
		} else if (groupPosition == 1) {
			if (!owner.loginHelper.isQqLoggedIn()
					&& !owner.loginHelper.isSinaLoggedIn()) {
				ActivityUtil.showToast(owner.context, "还没有登陆哦!");
			} else {
				if (owner.listener != null) {
					LeftMenuView.selectedPosition = childPosition;
					LeftMenuView.defaultMode = false;
					LeftMenuView.loginMode = true;
					LeftMenuView.settingsMode = false;
					LeftMenuView.favoriteMode = false;
					owner.adapter.notifyDataSetChanged();
					switch (childPosition) {
					case 0:
						owner.listener
								.onMenuAction(4);
						break;
					case 1:
						owner.listener
								.onMenuAction(5);
						break;
					case 2:
						owner.listener
								.onMenuAction(6);
						break;
					default:
						break;
					}
				}
			}
		} else if (groupPosition == 2) {
			if (owner.listener != null) {
				LeftMenuView.selectedPosition = childPosition;
				LeftMenuView.defaultMode = false;
				LeftMenuView.loginMode = false;
				LeftMenuView.settingsMode = true;
				LeftMenuView.favoriteMode = false;
				owner.adapter.notifyDataSetChanged();
				switch (childPosition) {
				case 0:
					owner.listener
							.onMenuAction(7);
					break;
				default:
					break;
				}
			}
		}
		// Consumes the click whatever the group or child.
		return true;
	}
}
