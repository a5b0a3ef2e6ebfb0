/*
 * Sends a web page to WeChat through the Tencent SDK. registerWeChat must run first, because
 * shareWebpage sends through the static api it sets. shareWebpage builds a 100 by 100 thumbnail
 * from the image path, or from the default_head drawable when the path is empty or cannot be
 * decoded. It then sets title and description by type and posts the request with type as the
 * scene.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.leon.lovers_tao.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShare {
    public static IWXAPI api;

    private static String buildUniqueId(String prefix) {
        // For example, prefix "img" and a time of 1234 give "img1234"; a null prefix gives just
        // the digits.
        return prefix == null ? String.valueOf(System.currentTimeMillis())
                : prefix + System.currentTimeMillis();
    }

    public static void registerWeChat(Context cx) {
        api = WXAPIFactory.createWXAPI(cx, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void shareWebpage(Context context, String title, int type,
                                    String url, String imagePath, int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        Bitmap bmp;
        if (imagePath == null || imagePath.equals("")) {
            bmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.default_head);
        } else {
            bmp = BitmapFactory.decodeFile(imagePath);
        }
        // A missing or unreadable file makes decodeFile return null, so the default picture is
        // used here too.
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.default_head);
        }
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        msg.thumbData = BitmapUtils.toByteArray(thumbBmp, true);
        bmp.recycle();
        // Type 1 shows the caller's text as the title; any other type shows the app name as the
        // title and the text as the description.
        if (type == 1) {
            msg.title = title;
        } else {
            msg.title = context.getResources().getString(R.string.app_name);
            msg.description = title;
        }
        // Flag 1 forces the app name as the title even for type 1.
        if (flag == 1) {
            msg.title = context.getResources().getString(R.string.app_name);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildUniqueId("img");
        req.message = msg;
        // type also selects the SDK scene, where 0 is a chat and 1 is the timeline.
        req.scene = type;
        // Any exception from sendReq, including one from an api that was never set, is only
        // logged; the caller sees no failure.
        try {
            boolean it = api.sendReq(req);
            Log.e("ee", "" + it);
        } catch (Exception e) {
            Log.e("ee", "" + e);
        }

    }
}
