/*
 * Caches one row's views; group rows set only groupName, child rows the other three.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DesktopViewHolder {
	TextView groupName;
	TextView childName;
	ImageView icon;
	ImageView newBadge;
}
