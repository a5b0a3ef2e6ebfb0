/*
 * Opens the update's getContent string as a URI with ACTION_VIEW, so whatever app handles that URI
 * (for a web link, a browser) does the download. The dialog button closes the dialog itself, so no
 * dismiss is needed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final PostInfo updateInfo;
    final Context context;

    UpdateDownloadClickListener(PostInfo updateInfo, Context context) {
        this.updateInfo = updateInfo;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(updateInfo.getContent());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
