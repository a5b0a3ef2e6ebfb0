package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lovers_tao.R;

import java.util.ArrayList;

/**
 * Lists shops from shopService. Views are bound in onCreateView, while listeners and the first
 * load happen in onActivityCreated().
 */
public class ShopFragment extends Fragment {

	private View rootView;
	private ImageView headLeftImage;
	private TextView titleView;
	RelativeLayout noNetworkLayout;
	LinearLayout loadingLayout;
	ListView shopListView;
	/**
	 * Page size is sent to getItemList as a string.
	 */
	String pageSize = "30";
	ArrayList shopItems = new ArrayList();
	ForumApiClient shopService;
	ShopListAdapter2 shopAdapter;
	/**
	 * Static, so every instance shares it. LoadShopsTask clears it on the first fetch.
	 */
	public static boolean isFirstLoad = true;

	void initViews() {
		headLeftImage = (ImageView) rootView.findViewById(R.id.head_img_left);
		headLeftImage.setBackgroundResource(R.drawable.menu_s);
		titleView = (TextView) rootView.findViewById(R.id.head_text_title);
		titleView.setText("情侣店铺");
		noNetworkLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_network);
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.load_linear_data);
		shopListView = (ListView) rootView.findViewById(R.id.shop_listview);
	}

	void bindListeners() {
		headLeftImage.setOnClickListener(new ShopFragmentClickListener(this,
				R.id.head_img_left));
		noNetworkLayout.setOnClickListener(new ShopFragmentClickListener(this,
				R.id.no_network));
		loadingLayout.setOnClickListener(new ShopFragmentClickListener(this,
				R.id.load_linear_data));
		shopListView.setOnItemClickListener(new ShopItemClickListener(this,
				R.id.listview));
	}

	/**
	 * Shows the loading layout and starts a fetch from "0". With no network, or one that is
	 * neither wifi nor mobile, it shows the no-network layout instead. Each call starts a new task;
	 * the retry layouts call this again.
	 */
	public void loadShops() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			noNetworkLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			if (NetworkUtil.isWifiConnected(getActivity())
					|| NetworkUtil.isMobileConnected(getActivity())) {
				LoadShopsTask task = new LoadShopsTask(this);
				task.execute(new String[] { "0" });
			} else {
				Toast.makeText(getActivity(), "Wifi-no",
						Toast.LENGTH_SHORT).show();
				loadingLayout.setVisibility(View.GONE);
				noNetworkLayout.setVisibility(View.VISIBLE);
			}
		} else {
			loadingLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params from the XML are not applied.
		rootView = inflater.inflate(R.layout.shop, null);
		initViews();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shopService = new ForumApiClient(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs the views from initViews and shopService from onCreate(); loadShops uses both.
		bindListeners();
		loadShops();
	}
}
