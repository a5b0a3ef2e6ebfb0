package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of the product and shop adapters, kept as the row's tag. Each adapter fills the
 * fields of its own layout.
 */
class ItemViewHolder {
    LinearLayout gridItemLayout;
    ImageView gridImage;
    TextView gridPriceText;
    TextView gridLikeText;
    ImageView gridMobileIcon;

    RelativeLayout listItemLayout;
    ImageView listImage;
    TextView listTitleText;
    TextView listLikeText;
    TextView listPriceText;
    ImageView listMobileIcon;

    ImageView shopImage;
    TextView nameText;
    TextView contentText;
    TextView shopLikeText;

    RelativeLayout itemLayout;
    ImageView contentImage;
    TextView titleText;
    TextView likeText;
    TextView moneyText;
    ImageView mobileIcon;
    ImageView topIcon;
}
