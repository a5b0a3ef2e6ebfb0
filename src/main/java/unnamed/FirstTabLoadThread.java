/*
 * On a background thread, reads both tabs' lists from the DAO and closes the database. It then
 * messages the fragment's handler so the tabs are drawn on the handler's thread.
 */
package unnamed;

import android.os.Message;

class FirstTabLoadThread extends Thread {
    FirstTabLoadThread(CollectFragment collectFragment) {
        fragment = collectFragment;
    }

    @Override
    public void run() {
        fragment.firstTabPages = fragment.collectionRepo.getCollects();

        fragment.secondTabPages = fragment.collectionRepo.getGCollects();
        fragment.collectionRepo.closeDatabase();
        Message msg = fragment.handler.obtainMessage();
        fragment.handler.sendMessage(msg);
    }

    final CollectFragment fragment;
}
