/*
 * Handles selection in the sliding menu. Positions 1 to 5 close the menu and make category, home,
 * hot rank, shop or collect the activity's current fragment, with 5 allowed only after login.
 * Positions 6 and 7 open the search and settings activities. After the switch, the current
 * fragment is put into the desktop frame unless it is already added.
 */
package unnamed;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.SearchActivity;
import com.leon.lovers_tao.activity.SettingActivity;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

public class MenuItemSelectListener implements MenuActionListener {

	final Sliding_MenuActivity activity;
	
	public MenuItemSelectListener(Sliding_MenuActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onMenuAction(int position) {
		// A new close listener is set on each action and replaces the one before it.
		Sliding_MenuActivity.slidingMenu.setOnClosedListener(new MenuClosedListener(this));
		// selectedIndex is zero-based while positions start at 1, so position 3 stores 2. It is
		// set before the switch, so a refused position 5 or an unmatched position still updates
		// it.
		activity.selectedIndex = position - 1;
		switch (position) {
		case 1:
			Sliding_MenuActivity.slidingMenu.showContent();
			// The fragments are compared by reference, so picking the page already shown leaves
			// the current fragment as it is.
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity.getCategoryFragment(activity)) {
				Sliding_MenuActivity.setCurrentFragment(activity, Sliding_MenuActivity.getCategoryFragment(activity));
			}
			break;
		case 2:
			Sliding_MenuActivity.slidingMenu.showContent();
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity.getHomeFragment(activity)) {
				Sliding_MenuActivity.setCurrentFragment(activity, Sliding_MenuActivity.getHomeFragment(activity));
			}
			break;
		case 3:
			Sliding_MenuActivity.slidingMenu.showContent();
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity.getHotRankFragment(activity)) {
				Sliding_MenuActivity.setCurrentFragment(activity, Sliding_MenuActivity.getHotRankFragment(activity));
			}
			break;
		case 4:

			Sliding_MenuActivity.slidingMenu.showContent();

			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity.getShopFragment(activity)) {
				Sliding_MenuActivity.setCurrentFragment(activity, Sliding_MenuActivity.getShopFragment(activity));
			}
			break;
		case 5:
			// The collections page needs either login kind. Without one, only a toast shows and the
			// menu stays open.
			if (Sliding_MenuActivity.getResultHelper(activity).isSinaLoggedIn() || Sliding_MenuActivity.getResultHelper(activity).isQqLoggedIn()) {
				Sliding_MenuActivity.slidingMenu.showContent();
				if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity.getCollectFragment(activity)) {
					Sliding_MenuActivity.setCurrentFragment(activity, Sliding_MenuActivity.getCollectFragment(activity));
				}
			} else {
				ActivityUtil.showToast(activity, "还没有登陆哦!");
			}
			break;
		case 6:
			// The activity starts before the menu closes, and the current fragment is left
			// unchanged.
			ActivityUtil.start(activity, SearchActivity.class);
			Sliding_MenuActivity.slidingMenu.showContent();
			break;
		case 7:
			ActivityUtil.start(activity, SettingActivity.class);
			Sliding_MenuActivity.slidingMenu.showContent();
			break;
		}
		// Runs for every position, including 6, 7 and a refused 5, with whatever
		// getCurrentFragment returns at that point; a fragment already shown stays in place.
		if (!Sliding_MenuActivity.getCurrentFragment(activity).isAdded()) {
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.desktop_frame,
					Sliding_MenuActivity.getCurrentFragment(activity)).commit();
		}
	}
}
