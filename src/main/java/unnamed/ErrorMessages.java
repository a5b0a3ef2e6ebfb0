/*
 * Turns a numeric result code into a user-facing message from the app's string resources. Codes 0,
 * 1 and 3 through 14 each map to one resource. Code 2 and every other value fall through the
 * switch and return null, so callers must handle a null message.
 */
package unnamed;

import android.content.Context;

import com.leon.lovers_tao.R;

public class ErrorMessages {

    public static String getErrorMessage(int code, Context context) {
        // Stays null for any code without a case, including 2 and negative values.
        String message = null;
        switch (code) {
            // Code 0 is success and still yields a message string rather than null.
            case 0:
                message = context.getResources().getString(R.string.success);
                break;
            case 1:
                message = context.getResources().getString(
                        R.string.internal_error);
                break;
            case 3:
                message = context.getResources().getString(
                        R.string.undefined_service);
                break;
            case 4:
                message = context.getResources().getString(
                        R.string.server_busy);
                break;
            case 5:
                message = context.getResources().getString(
                        R.string.SERVER_COMMUNICATION_ERROR);
                break;
            case 6:
                message = context.getResources().getString(
                        R.string.PARAMETER_ERROR);
                break;
            case 7:
                message = context.getResources().getString(
                        R.string.VALIDATE_ERROR);
                break;
            case 8:
                message = context.getResources().getString(
                        R.string.NO_PRIVILEGE);
                break;
            case 9:
                // Resources are looked up on each call through the given Context, so the text
                // follows the device's current locale.
                message = context.getResources().getString(R.string.RESERVED);
                break;
            case 10:
                message = context.getResources().getString(
                        R.string.VIOLATE_POLICY);
                break;
            case 11:
                message = context.getResources().getString(
                        R.string.DUPLICATED_NAME);
                break;
            case 12:
                message = context.getResources().getString(
                        R.string.CUSTOM_CODE);
                break;
            case 13:
                message = context.getResources().getString(
                        R.string.WEIBO_ALREADY_BIND);
                break;
            case 14:
                message = context.getResources().getString(
                        R.string.QQ_ALREADY_BIND);
                break;


        }
        return message;
    }

}
