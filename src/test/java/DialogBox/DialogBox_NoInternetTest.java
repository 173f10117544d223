/*
 * Drives DialogBox_NoInternet through MainActivity under Robolectric. The test cuts the network
 * and shows the dialog via Functions_2. It then checks that vibration and sound start and stop
 * after one second. Pressing btn_try while still offline must restart them. The dialog must
 * survive activity recreation. Once online, btn_try must dismiss the dialog and remove its
 * fragment.
 */
package DialogBox;

import Functions.Functions_2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;

import com.developdeck.regular_irregular_verbs_finder.MainActivity;
import com.developdeck.regular_irregular_verbs_finder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogBox_NoInternetTest {

    @Test
    public void vibratesAndSoundsUntilTryAgainFindsTheConnection() {
        // Gives every media source a duration of 100 ms and no preparation delay, so the dialog's
        // MediaPlayer can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept here so it can be restored near the end of the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Functions_2.noConnectionErrorMeg(activity);
        // Idling the main looper runs the pending fragment transaction, so the dialog is actually
        // showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        DialogBox_NoInternet box = (DialogBox_NoInternet) activity.getSupportFragmentManager().getFragments().get(0);
        Dialog dialog = box.getDialog();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(dialog.isShowing());
        assertTrue(vibrator.isVibrating());
        assertTrue(box.mp.isPlaying());

        // One simulated second is enough for both the vibration and the sound to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(vibrator.isVibrating());
        assertFalse(box.mp.isPlaying());
        dialog.findViewById(R.id.btn_try).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(vibrator.isVibrating());
        assertTrue(box.mp.isPlaying());

        // recreate rebuilds the activity and the fragment manager restores the dialog fragment, so
        // its new dialog has to be fetched again.
        activity = controller.recreate().get();
        dialog = ((DialogBox_NoInternet) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertTrue(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btn_try).performClick();
        // With the network restored, the tap dismisses the dialog. Idling commits the fragment
        // removal that the null lookup then checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("no_internet"));
    }
}
