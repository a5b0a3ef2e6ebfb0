/*
 * Handles group header clicks on the left menu list, where LeftMenuView expands every group at
 * setup.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final LeftMenuView owner;

	GroupClickListener(LeftMenuView leftMenuView) {
		this.owner = leftMenuView;
	}
	@Override
	public boolean onGroupClick(ExpandableListView groupView, View view,
			int groupPosition, long id) {
		// groups stay expanded; the click is consumed
		return true;
	}
}
