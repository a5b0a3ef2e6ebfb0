/*
 * Keeps Hot_GDetailActivity's current goods in step with its pager. Each selected page updates the
 * activity's index, goods and goods id, then refreshes its collect state.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.activity.Hot_GDetailActivity;

public class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
  final Hot_GDetailActivity activity;

  public DetailPageChangeListener(Hot_GDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    Hot_GDetailActivity.setCurrentIndex(activity, position);
    System.gc();
    // The page position is also an index into HotRankFragment.rightItems, so the pages must follow
    // that list's order. For example, swiping to page 3 selects rightItems.get(3).
    Hot_GDetailActivity.setCurrentGoods(activity, (CartoonInfo) HotRankFragment.rightItems.get(Hot_GDetailActivity.getCurrentIndex(activity)));
    Hot_GDetailActivity.setGoodsId(activity, Hot_GDetailActivity.getCurrentGoods(activity).getKey());
    activity.refreshCollectState();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
