/*
 * Receives FirstTabLoadThread's message on the handler's thread and redraws both tabs of the
 * fragment, ignoring the message's contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CollectHandler extends Handler {

    CollectHandler(CollectFragment collectFragment) {
        super();
        fragment = collectFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.showFirstTab();
        fragment.showSecondTab();
    }
    final CollectFragment fragment;

}
