/*
 * Stateless static helpers. Each call fetches the system service it needs from the context passed
 * in, so nothing is kept between calls.
 */
package Functions;

import DialogBox.DialogBox_NoInternet;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Helpers shared by the adapters and dialogs: connection state, the no-connection dialog and
 * copying to the clipboard.
 */
public class Functions_2 {

    public static boolean getInternetStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null here, and that counts as offline, so the method returns
        // false instead of dereferencing null.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void noConnectionErrorMeg(Activity activity) {
        // The cast requires the activity to be a FragmentActivity, as MainActivity and ViewResult
        // are. The dialog is added under the tag "no_internet", which the tests look up to check
        // that it was removed.
        new DialogBox_NoInternet(activity).show(((FragmentActivity) activity).getSupportFragmentManager(), "no_internet");
    }

    public static void ClipboardCopy(Activity activity, View view, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "text" is fixed and only the given text is copied. The toast repeats that
        // text, for example "Copied: gone".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(view.getContext(), "Copied: " + text, Toast.LENGTH_SHORT).show();
    }
}
