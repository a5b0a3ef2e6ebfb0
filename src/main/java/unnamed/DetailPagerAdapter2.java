/*
 * Supplies Hot_GDetailActivity's pager with one ProductDetailFragment per entry of the given list,
 * each built from that CartoonInfo and its position.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.leon.lovers_tao.activity.Hot_GDetailActivity;

import java.util.ArrayList;

public class DetailPagerAdapter2 extends FragmentPagerAdapter {
  private final int count;
  private ArrayList items;
  final Hot_GDetailActivity activity;

  public DetailPagerAdapter2(Hot_GDetailActivity activity, FragmentManager fragmentManager, ArrayList list) {
    super(fragmentManager);
    this.activity = activity;
    if ((list == null) || (list.size() == 0)) {
      this.count = 0;
    } else {
      this.count = list.size();
    }
    this.items = list;
  }

  @Override
  public int getCount() {
    // A null or empty list gives 0 pages. Otherwise the list's size is read on each call, not
    // fixed when the adapter is built.
    if ((this.items == null) || (this.items.size() == 0))
      return 0;
    return this.items.size();
  }

  @Override
  public Fragment getItem(int position) {
    return ProductDetailFragment.newInstance((CartoonInfo) this.items.get(position), position);
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE reports every existing page as gone, so after notifyDataSetChanged the pager
    // asks for its pages again instead of keeping the old ones.
    return POSITION_NONE;
  }
}
