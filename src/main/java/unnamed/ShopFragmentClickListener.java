/*
 * Click handler for the shop page that switches on the id given at construction, not on the
 * clicked view. The header image toggles the sliding menu, and the loading and no-network layouts
 * both retry loadShops.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

//店铺页面的点击事件
class ShopFragmentClickListener implements View.OnClickListener{

	final ShopFragment fragment;
	int viewId;
	
	public ShopFragmentClickListener(ShopFragment fragment,int id){
		this.fragment=fragment;
		viewId=id;
	}
	
	public void onClick(View source) {
		switch(viewId){
		case R.id.head_img_left:
			Sliding_MenuActivity.slidingMenu.toggle();
			break;
		case R.id.load_linear_data:
			fragment.loadShops();
			break;
		case R.id.no_network:
			fragment.loadShops();
			break;
		}
	}
}
