/*
 * Builds the left sliding menu. It has a header that switches from login icons to the user's name
 * and avatar once a QQ or Sina login exists, and an expandable three-group list backed by maps of
 * name, icon and click flag. The constructor registers two broadcast receivers, inflates the
 * layout, fills the list and binds listeners. The click listeners and receivers then read its
 * package-private fields. Selection state lives in static fields shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Left sliding menu with a login header and an expandable list of three groups. Its two receivers
 * are registered on the given context and hold this view until unregisterReceivers.
 */
public class LeftMenuView {

	Context context;
	private Activity activity;

	private View rootView;

	private ImageView qqIcon;
	private ImageView sinaIcon;

	private ImageView outIcon;
	private ImageView editIcon;

	private ExpandableListView menuList;
	private String[] headerTitles;

	/**
	 * One map per group, holding its title under the key name, filled by buildHeaders.
	 */
	private List groupData = new ArrayList();
	/**
	 * One list per group of child maps with keys icon, name and click, in the adapter's group
	 * order.
	 */
	private List childData = new ArrayList();

	private int[] favoriteIcons;
	private String[] favoriteItems;

	private int[] myContentIcons;
	private String[] myContentItems;

	private int[] actionIcons;
	private String[] actionItems;

	ImageView headIcon;
	TextView nameText;
	SharedPreferences prefs;
	/**
	 * Neither loggedIn nor stateFlag is assigned after declaration, so the adapter always receives
	 * false and 0.
	 */
	private boolean loggedIn = false;
	private int stateFlag = 0;
	private BroadcastReceiver loginReceiver;
	private BroadcastReceiver refreshReceiver;
	LinearLayout loadLayout, outLayout;
	DesktopExpandableAdapter adapter;

	MenuActionListener listener;
	ActivityResultDispatcher loginHelper;

	public LeftMenuView(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;

		loginHelper = new ActivityResultDispatcher(this.context, this.activity);

		prefs = context.getSharedPreferences(PrefKeys.spKey,
				Context.MODE_PRIVATE);

		// 注册登陆广播接收者
		createLoginReceiver();
		// Both receivers are registered before the views and adapter exist. Each stays registered,
		// and keeps this object reachable, until unregisterReceivers is called.
		IntentFilter loginFilter = new IntentFilter(BroadcastActions.leftAction);
		context.registerReceiver(loginReceiver, loginFilter);
		createRefreshReceiver();
		IntentFilter refreshFilter = new IntentFilter(BroadcastActions.chatAction);
		context.registerReceiver(refreshReceiver, refreshFilter);

		rootView = LayoutInflater.from(context).inflate(R.layout.menu_left,
				null);

		loadLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_left_load);
		outLayout = (LinearLayout) rootView.findViewById(R.id.linear_left_out);

		qqIcon = (ImageView) rootView.findViewById(R.id.img_qq);
		sinaIcon = (ImageView) rootView.findViewById(R.id.img_sina);

		outIcon = (ImageView) rootView.findViewById(R.id.img_left_out);
		editIcon = (ImageView) rootView.findViewById(R.id.img_left_edit);

		headIcon = (ImageView) rootView.findViewById(R.id.img_left_head);
		nameText = (TextView) rootView.findViewById(R.id.text_left_name);

		menuList = (ExpandableListView) rootView.findViewById(R.id.menu_list);

		if (loginHelper.isQqLoggedIn() || loginHelper.isSinaLoggedIn()) {
			loadLayout.setVisibility(LinearLayout.GONE);
			outLayout.setVisibility(LinearLayout.VISIBLE);
			// Shows the saved name, falling back to the app name; the avatar URL may be null.
			nameText.setText(prefs.getString("name", context.getResources()
					.getString(R.string.app_name)));
			String imURL = prefs.getString("im", null);
			ImageLoader.displayImage(context, imURL, headIcon);
		}

		setupAdapter();
		bindClicks();
	}

	private void setupAdapter() {
		initArrays();

		adapter = new DesktopExpandableAdapter(context, groupData, childData,
				loggedIn, stateFlag);
		menuList.setAdapter(adapter);

		// Expands every group, and GroupClickListener then keeps them open.
		for (int i = 0; i < groupData.size(); i++)
			menuList.expandGroup(i);
	}

	private void initArrays() {
		headerTitles = context.getResources().getStringArray(
				R.array.desktop_list_head_strings);

		favoriteItems = context.getResources().getStringArray(
				R.array.desktop_list_item_favorite_strings);
		myContentItems = context.getResources().getStringArray(
				R.array.desktop_list_item_mycentent_strings);
		actionItems = context.getResources().getStringArray(
				R.array.desktop_list_item_action_strings);

        // Icon arrays have fixed lengths 7, 3 and 2 for groups 0, 1 and 2. buildChildren indexes
        // them by item position, so a string array longer than its icon array throws
        // ArrayIndexOutOfBoundsException.
        favoriteIcons = new int[7];
        actionIcons = new int[2];
        myContentIcons = new int[3];

		buildHeaders();
		buildChildren();
	}

	private void buildHeaders() {
		for (int i = 0; i < headerTitles.length; i++) {
			Map cgp = new HashMap();
			cgp.put("name", headerTitles[i]);
			groupData.add(cgp);
		}
	}

	private void buildChildren() {
		// Only indexes 0 to 2 get child lists, so any extra header title gives a group with no
		// child list.
		for (int i = 0; i < headerTitles.length; i++) {
			if (i == 0) {
				List data1 = new ArrayList();
				for (int j = 0; j < favoriteItems.length; j++) {
					Map cp1 = new HashMap();
					cp1.put("icon", favoriteIcons[j]);
					cp1.put("name", favoriteItems[j]);
					cp1.put("click", false);
					data1.add(cp1);
				}
				childData.add(data1);
			} else if (i == 1) {
				List data2 = new ArrayList();
				for (int j = 0; j < myContentItems.length; j++) {
					Map cp2 = new HashMap();
					cp2.put("icon", myContentIcons[j]);
					cp2.put("name", myContentItems[j]);
					cp2.put("click", false);
					data2.add(cp2);
				}
				childData.add(data2);
			} else if (i == 2) {
				List data3 = new ArrayList();
				for (int j = 0; j < actionItems.length; j++) {
					Map cp3 = new HashMap();
					cp3.put("icon", actionIcons[j]);
					cp3.put("name", actionItems[j]);
					cp3.put("click", false);
					data3.add(cp3);
				}
				childData.add(data3);
			}
		}
		// Replaces the first favorite row with a copy flagged click true. This marks it as
		// selected, matching the static defaults selectedPosition 0 and defaultMode true. It needs
		// at least one favorite item.
		Map map = new HashMap();
		map.put("icon", favoriteIcons[0]);
		map.put("name", favoriteItems[0]);
		map.put("click", true);
		((List) childData.get(0)).set(0, map);
	}

	void bindClicks() {
		// All four header icons use the LeftMenuClickListener type, told apart by their view ids.
		qqIcon.setOnClickListener(new LeftMenuClickListener(this, R.id.img_qq));
		sinaIcon.setOnClickListener(new LeftMenuClickListener(this,
				R.id.img_sina));
		outIcon.setOnClickListener(new LeftMenuClickListener(this,
				R.id.img_left_out));
		editIcon.setOnClickListener(new LeftMenuClickListener(this,
				R.id.img_left_edit));
		menuList.setOnGroupClickListener(new GroupClickListener(this));
		menuList.setOnChildClickListener(new ChildClickListener(this));
	}

	/**
	 * May be left null, and ChildClickListener skips every menu action while it is.
	 */
	public void setListener(MenuActionListener listener) {
		this.listener = listener;
	}

	void createLoginReceiver() {
		loginReceiver = new LoginReceiver(this);
	}

	void createRefreshReceiver() {
		refreshReceiver = new RefreshReceiver(this);
	}

	/**
	 * Called when the owning activity is destroyed.
	 */
	public void unregisterReceivers() {
		// Unregisters both receivers, so a second call throws IllegalArgumentException because
		// they are no longer registered.
		context.unregisterReceiver(loginReceiver);
		context.unregisterReceiver(refreshReceiver);
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * Static, so the selection is shared by all instances. ChildClickListener writes these fields
	 * before asking the adapter to redraw.
	 */
	public static int selectedPosition = 0;

	public static boolean defaultMode = true;
	public static boolean loginMode = false;
	/**
	 * Can be true together with defaultMode, after child 1 of group 0 is clicked.
	 */
	public static boolean favoriteMode = false;
	public static boolean settingsMode = false;
}
