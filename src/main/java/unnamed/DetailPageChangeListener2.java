package unnamed;

import com.leon.lovers_tao.activity.Hot_LDetailActivity;

public class DetailPageChangeListener2 implements PageChangeListener {
  final Hot_LDetailActivity activity;

  public DetailPageChangeListener2(Hot_LDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Reads HotRankFragment.leftItems at the new position, so that list must hold the same items, in
   * the same order, as the pager.
   */
  @Override
  public void a(int position) {
    activity.setCurrentIndex(position);
    System.gc();
    activity.setCurrentGoods((CartoonInfo) HotRankFragment.leftItems.get(activity.getCurrentIndex()));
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
