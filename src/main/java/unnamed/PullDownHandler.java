/*
 * Runs on the handler's thread to finish a pull on MMPullDownView. For pull type 0 it calls the
 * top listener's onRefresh if one is set, then scrolls to the top offset when the top view is
 * visible. Type 1 does the same with the bottom listener, view and offset, and any other type does
 * neither.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.leon.mm.ui.MMPullDownView;

public class PullDownHandler extends Handler {
    final MMPullDownView view;

    public PullDownHandler(MMPullDownView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (MMPullDownView.getPullType(view)) {
            case 0: {
                if (MMPullDownView.getTopListener(view) != null) {
                    MMPullDownView.getTopListener(view).onRefresh();
                }

                if (MMPullDownView.getTopView(view).getVisibility() == View.VISIBLE) {
                    view.scrollTo(0, MMPullDownView.getTopOffset(view));
                }
            }
            break;
            case 1: {
                if (MMPullDownView.getBottomListener(view) != null) {
                    MMPullDownView.getBottomListener(view).onRefresh();
                }

                if (MMPullDownView.getBottomView(view).getVisibility() == View.VISIBLE) {
                    view.scrollTo(0, MMPullDownView.getBottomOffset(view));
                }
            }
            break;
        }

        // Runs after either case and after unknown types, so the pull state resets once per
        // message.
        MMPullDownView.resetPullState(view);
    }
}
