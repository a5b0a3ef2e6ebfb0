package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.MywebActivity;

/**
 * Opens the item's getBuyUrl value in MywebActivity. The id is fixed at construction, and any
 * other id makes a tap do nothing.
 */
class BuyClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    private int viewId;

    BuyClickListener(ProductDetailFragment fragment, int id) {
        this.fragment = fragment;
        this.viewId = id;
    }

    @Override
    public void onClick(View v) {
        switch (viewId) {
            case R.id.detail_img_buy:
                ActivityUtil.startWithUrl(fragment.getActivity(),
                        fragment.itemInfo.getBuyUrl(),
                        MywebActivity.class);
                break;

            default:
                break;
        }
    }
}
