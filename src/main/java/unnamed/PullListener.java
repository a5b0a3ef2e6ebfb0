/*
 * Callback that gets a drag amount through onPull and a refresh request through onRefresh.
 */
package unnamed;

public interface PullListener {

    void onPull(float dragValue);

    void onRefresh();
}
