/*
 * Close callback that MenuItemSelectListener sets on the sliding menu at each menu action, keeping
 * that listener as its owner.
 */
package unnamed;

import com.slidingmenu.lib.SlidingMenu.OnClosedListener;

class MenuClosedListener implements OnClosedListener {
	
	final MenuItemSelectListener owner;
	
	MenuClosedListener(MenuItemSelectListener owner){
		this.owner=owner;
	}
	
	@Override
	public void onClosed() {
	}
}
