/*
 * Shows a two-level side menu of group headers and the child rows under each group, where every
 * item is a map whose "name" entry becomes its label. groups is a list of maps, and children holds
 * one inner list of maps per group at the same group position. The selection marker on a child
 * depends on static state in LeftMenuView: selectedPosition, plus whichever of defaultMode,
 * loginMode and settingsMode is set. The new-message badge depends on the two constructor values
 * and can appear only on children 0 and 1 of group 1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.util.List;
import java.util.Map;

public class DesktopExpandableAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    private List groups = null;
    private List children = null;
    private LayoutInflater inflater = null;
    private boolean showNewBadge = false;

    private int newCount = 0;

    /**
     * A true showNewBadge lights child 1 of group 1, and a positive newCount lights child 0 of
     * group 1. No method in this class changes either value.
     */
    public DesktopExpandableAdapter(Context context, List groups, List children, boolean showNewBadge, int newCount) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.inflater = LayoutInflater.from(this.context);
        this.showNewBadge = showNewBadge;
        this.newCount = newCount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List list = (List) children.get(groupPosition);
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and hasStableIds returns false, so an id does not follow an item
        // when the lists shift.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DesktopViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.desktop_list_child, null);
            holder = new DesktopViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.desktop_list_child_icon);
            holder.childName = (TextView) convertView.findViewById(R.id.desktop_list_child_name);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.desktop_list_child_new);

            convertView.setTag(holder);
        } else {
            holder = (DesktopViewHolder) convertView.getTag();
        }

        // Each child map needs a non-null "name" entry, or toString throws a NullPointerException.
        Map childItem = (Map) ((List) children.get(groupPosition)).get(childPosition);

        // 标题
        holder.childName.setText(childItem.get("name").toString());

        // icon
        if (childPosition == LeftMenuView.selectedPosition && groupPosition == 0 && LeftMenuView.defaultMode
                && !LeftMenuView.settingsMode) {
            // The marker shows only for the selected child in the group that matches the active
            // mode: group 0 in default mode, group 1 in login mode, group 2 in settings mode.
            // Settings mode overrides the other two. For example, selectedPosition 2 with
            // loginMode set and settingsMode unset marks child 2 of group 1.
            holder.icon.setVisibility(View.VISIBLE);
        } else if (childPosition == LeftMenuView.selectedPosition && groupPosition == 1 && LeftMenuView.loginMode
                && !LeftMenuView.settingsMode) {
            holder.icon.setVisibility(View.VISIBLE);
        } else if (childPosition == LeftMenuView.selectedPosition && groupPosition == 2 && LeftMenuView.settingsMode) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        // Reset on every bind because a recycled row may still carry a badge from another
        // position, and the checks below only ever turn it on.
        holder.newBadge.setVisibility(View.GONE);

        // 新消息标志
        if (showNewBadge) {
            if (groupPosition == 1 && childPosition == 1) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }
        }

        if (newCount > 0) {
            if (groupPosition == 1 && childPosition == 0) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List list = (List) children.get(groupPosition);
        return list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DesktopViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.desktop_list_group, null);
            holder = new DesktopViewHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.desktop_list_group_name);
            convertView.setTag(holder);
        } else {
            holder = (DesktopViewHolder) convertView.getTag();
        }

        // Group maps also need a "name" entry. The divider view is looked up again on each bind
        // and is always hidden.
        Map groupItem = (Map) groups.get(groupPosition);

        // 标题
        holder.groupName.setText(groupItem.get("name").toString());

        // 分割线
        convertView.findViewById(R.id.desktop_list_group_line).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is clickable, whether or not it carries the marker.
        return true;
    }

}
