/*
 * Sends the new nickname off the main thread and posts the outcome to DialogHelper.nameHandler
 * with the Context in obj.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

class NameUpdateThread extends Thread {
    final NameClickListener owner;

    NameUpdateThread(NameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String name = owner.nameInput.getText().toString();
        if (NetworkUtil.isNetworkConnected(owner.context)) {
            ForumApiClient apiClient = new ForumApiClient(owner.context);
            String result = apiClient.updateNickname(name, null, null, null, null);
            Message msg = DialogHelper.nameHandler.obtainMessage();
            // The API's string reply becomes arg1 directly: "0" shows success and "1" failure in
            // NameUpdateResultHandler.
            msg.arg1 = Integer.parseInt(result);
            msg.obj = owner.context;
            // The name travels in the bundle so the handler can store and display it.
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            msg.setData(bundle);
            DialogHelper.nameHandler.sendMessage(msg);
        } else {
            Message msg = DialogHelper.nameHandler.obtainMessage();
            // Without a network no request is made and arg1 1 reports failure; there is no bundle,
            // which the failure branch never reads.
            msg.arg1 = 1;
            msg.obj = owner.context;
            DialogHelper.nameHandler.sendMessage(msg);
        }
    }
}
