package unnamed;

import com.leon.lovers_tao.activity.Hot_GDetailActivity;

public class DetailPageChangeListener implements PageChangeListener {
  final Hot_GDetailActivity activity;

  public DetailPageChangeListener(Hot_GDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Reads HotRankFragment.rightItems at the new position, so that list must hold the same items,
   * in the same order, as the pager.
   */
  @Override
  public void a(int position) {
    activity.setCurrentIndex(position);
    System.gc();
    activity.setCurrentGoods((CartoonInfo) HotRankFragment.rightItems.get(activity.getCurrentIndex()));
    activity.setGoodsId(activity.getCurrentGoods().getImageTitle());
    activity.refreshCollectState();
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void b(int state) {
  }
}
