/*
 * One page of the product detail pager: it shows an item's picture, title, price and HTML
 * description, with a buy button that opens its purchase URL. newInstance packs the item and pager
 * position into the arguments, and onCreate unpacks them and builds the helpers. onCreateView
 * finds the views and sizes the picture, and onActivityCreated then fills them and starts the
 * description download. DescriptionLoadTask, DetailImageCallback and BuyClickListener work
 * directly on this fragment's package fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.lovers_tao.R;
import com.readystatesoftware.viewbadger.BadgeView;

public class ProductDetailFragment extends Fragment {

    /**
     * Bundle key for the pager position, used by both newInstance and onCreate.
     */
    private static String POSITION_KEY = "position";

    private CollectDao collectDao;
    ProgressBar loadingBar;
    private TextView priceText;
    private TextView titleText;
    TextView descriptionText;
    ImageView contentImage;

    private ImageView collectImage;
    private ImageView buyImage;
    private ImageView mobileImage;
    private ForumApiClient dataLoader;

    private BitmapLoader imageLoader;
    private DialogHelper shareHelper;
    private CollectManager collectManager;
    SharedPreferences preferences;

    /**
     * Read from the arguments in onCreate and null only when there are no arguments. onCreateView
     * and every call in onActivityCreated dereference it, so the fragment has to be made through
     * newInstance.
     */
    CartoonInfo itemInfo;
    Spanned description;
    private String pageSize = "10";
    /**
     * Retry counter for DescriptionLoadTask. It starts at 0 and rises by one per retry, up to 3.
     */
    int retryCount;
    private int position;
    String itemKey;

    /**
     * Stores the item under "info_data" and the position under POSITION_KEY. onCreate() reads both back
     * with the same keys, so the keys must change together.
     */
    public static ProductDetailFragment newInstance(CartoonInfo info, int pos) {
        ProductDetailFragment productFragment = new ProductDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("info_data", info);
        bundle.putInt(POSITION_KEY, pos);

        productFragment.setArguments(bundle);
        return productFragment;
    }

    /**
     * getPrice and getListPrice must both be non-null. If getListPrice were null, the first equals
     * would return false and the check for "0" would then dereference it.
     */
    void showPriceInfo() {
        titleText.setText(itemInfo
                .getTitle());

        String priceStr = itemInfo
                .getPrice();

        String listedPrice = itemInfo.getListPrice();

        boolean showStrike = !priceStr.equals(listedPrice);

        // The price is struck through only when the two prices differ and getListPrice is not "0".
        // Example: getPrice "59" and getListPrice "99" give a struck "￥59" plus the badge. Equal
        // prices give a plain "￥  59".
        if (showStrike && !listedPrice.equals("0")) {
            priceStr = "￥" + priceStr;
            // length covers the whole string including the ￥ sign, so the strike runs across all
            // of it.
            int length = priceStr.length();
            SpannableString spanPrice = new SpannableString(priceStr);

            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            spanPrice.setSpan(strikeSpan, 0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceText.setText(spanPrice);

            mobileImage.setVisibility(View.VISIBLE);
            // The badge is attached to mobileImage, which was made visible just above, and it
            // shows the mobile_text string.
            BadgeView badge = new BadgeView(getActivity(), mobileImage);
            badge.setText(getResources().getText(
                    R.string.mobile_text).toString());
            badge.setPadding(18, 0, 0, 0);
            badge.setTextSize(9);
            badge.setBackgroundResource(R.drawable.kon);
            badge.setTextColor(Color.rgb(254, 151, 137));
            badge.setBadgePosition(5);
            badge.show();
        } else {
            mobileImage.setVisibility(View.GONE);
            priceText.setText("￥  "
                    + priceStr);
        }

        // The picture load starts on both branches, after the price text is set.
        loadImage(itemInfo
                .getPictureUrl());
    }

    void setupBuyButton() {
        buyImage.setOnClickListener(new BuyClickListener(this, R.id.detail_img_buy));
    }

    /**
     * Without a network nothing is requested, and the loading bar keeps the visibility the layout
     * gave it.
     */
    void loadDescription() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingBar.setVisibility(View.VISIBLE);
            DescriptionLoadTask loadTask = new DescriptionLoadTask(this);
            loadTask.execute("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the pager container.
        View view = inflater.inflate(R.layout.activity_detail_item, null);

        contentImage = (ImageView) view.findViewById(R.id.detail_img_content);
        collectImage = (ImageView) view.findViewById(R.id.detail_img_collect);
        buyImage = (ImageView) view.findViewById(R.id.detail_img_buy);
        mobileImage = (ImageView) view.findViewById(R.id.detail_img_mobile);

        priceText = (TextView) view.findViewById(R.id.detail_text_money);
        titleText = (TextView) view.findViewById(R.id.detail_text_title);
        descriptionText = (TextView) view.findViewById(R.id.a_detail_text);
        loadingBar = (ProgressBar) view.findViewById(R.id.a_detail_pb);

        float screenWidth = getResources().getDisplayMetrics().widthPixels;

        // scale the image height to the screen width, keeping the item's aspect ratio
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentImage
                .getLayoutParams();
        // screenWidth is a float, so the division keeps its fraction. Example: width 720,
        // getImageWidth 4 and getImageHeight 5 give 720 / 4 * 5 = 900 px. This needs itemInfo, which
        // is read in onCreate().
        layoutParams.height = (int) (screenWidth / itemInfo.getImageWidth()
                * itemInfo.getImageHeight());
        contentImage.setLayoutParams(layoutParams);

        return view;
    }

    /**
     * When load returns a bitmap it is shown at once. When it returns null the loading drawable is
     * shown, and DetailImageCallback replaces it if the callback later delivers a non-null bitmap.
     */
    void loadImage(String imageUrl) {
        ImageCallback remoteCallback = new DetailImageCallback(this);
        Bitmap bmpFromImageLoader = imageLoader.load(getActivity(), imageUrl,
                remoteCallback, null);

        if (bmpFromImageLoader == null) {
            contentImage.setImageResource(R.drawable.loading);
        } else {
            contentImage.setImageBitmap(bmpFromImageLoader);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemInfo = getArguments() != null ? (CartoonInfo) getArguments()
                .getSerializable("info_data") : null;
        position = getArguments() != null ? getArguments().getInt(POSITION_KEY) : 0;

        collectDao = new CollectDao(getActivity());
        dataLoader = new ForumApiClient(getActivity());
        shareHelper = new DialogHelper();
        imageLoader = new BitmapLoader();
        collectManager = new CollectManager();
        preferences = getActivity().getSharedPreferences(
                PrefKeys.spCollect, Context.MODE_PRIVATE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These calls use the views found in onCreateView and the itemInfo read in onCreate(). Both must
        // be set before this point.
        setupBuyButton();

        showPriceInfo();

        loadDescription();

        // LinkMovementMethod makes links in the rendered description respond to taps. The text
        // only arrives later through DescriptionLoadTask, so setting it after the load starts
        // still covers it.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        itemKey = itemInfo.getKey();
    }
}
