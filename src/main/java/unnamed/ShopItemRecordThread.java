/*
 * Calls the fragment's shop service addLike with the item's key on its own thread, so the call
 * does not run on the main thread.
 */
package unnamed;

class ShopItemRecordThread extends Thread {
	final ShopItemClickListener listener;
	final CartoonInfo shopItem;
	
	ShopItemRecordThread(ShopItemClickListener listener, CartoonInfo shopItem){
		this.listener=listener;
		this.shopItem=shopItem;
	}
	
	@Override
	public void run() {
		listener.fragment.shopService.addLike(shopItem.getKey());
	}
}
