/*
 * Callback receiving a URL and a flag named isLoad.
 */
package unnamed;

public interface OnResultListener {
	public void onResult(String URL, boolean isLoad);
}
