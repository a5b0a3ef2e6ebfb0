/*
 * Keeps Hot_LDetailActivity in step with its pager. Each selected page sets the index, the goods
 * and the goods id, then refreshes the collect state.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.activity.Hot_LDetailActivity;

public class DetailPageChangeListener2 implements ViewPager.OnPageChangeListener {
  final Hot_LDetailActivity activity;

  public DetailPageChangeListener2(Hot_LDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    Hot_LDetailActivity.setCurrentIndex(activity, position);
    System.gc();
    // The position indexes HotRankFragment.leftItems, so page 2 shows leftItems.get(2). The
    // pager's pages must therefore keep that list's order.
    Hot_LDetailActivity.setCurrentGoods(activity, (CartoonInfo) HotRankFragment.leftItems.get(Hot_LDetailActivity.getCurrentIndex(activity)));
    Hot_LDetailActivity.setGoodsId(activity, Hot_LDetailActivity.getCurrentGoods(activity).getKey());
    activity.refreshCollectState();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
