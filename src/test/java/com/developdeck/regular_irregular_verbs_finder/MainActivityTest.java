/*
 * Robolectric tests of the launcher. The list must hold every verb of the file. When online, a tap
 * starts ViewResult with the tapped position; when offline, it shows the no-connection dialog
 * instead. The menu dialog's buttons must start the expected intents, and the dialog must survive
 * recreation.
 */
package com.developdeck.regular_irregular_verbs_finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * fully set-up activity and list.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ListView listView = activity.findViewById(R.id.listView);

    @Test
    public void listsEveryVerbOfTheFile() {
        // Idling lets the ListView lay out its rows, so getChildAt returns views rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        // 20 is the number of lines in res/raw/verbs.csv, and "be" is its first base form.
        assertEquals(20, listView.getAdapter().getCount());
        assertEquals("be", ((TextView) listView.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void tappingAVerbOpensItsResultOnlineAndTheNoConnectionDialogOffline() {
        shadowOf(Looper.getMainLooper()).idle();
        listView.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewResult.class.getName(), started.getComponent().getClassName());
        // The extra equals the tapped row's position, which is the verb's line index.
        assertEquals(2, started.getIntExtra("val", -1));

        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A null active network makes Functions_2.getInternetStatus return false, so the next tap
        // takes the offline path.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        listView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the offline tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_try));
    }

    @Test
    public void menuButtonOpensTheMenuAndItsLinks() {
        activity.findViewById(R.id.btn_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // appUri is the store link string followed by the package name, and only the share text
        // uses it.
        String appUri = activity.getString(R.string.playStore_AppURI) + "com.developdeck.regular_irregular_verbs_finder";

        menu.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.developdeck.regular_irregular_verbs_finder", rate.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masking with flags checks that these three flags are set while ignoring any others the
        // intent carries.
        assertEquals(flags, rate.getFlags() & flags);

        menu.findViewById(R.id.btn_more_app).performClick();
        assertEquals(activity.getString(R.string.playStore_AccountURI), shadowOf(activity).getNextStartedActivity().getDataString());

        menu.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey check out my app at: " + appUri, share.getStringExtra(Intent.EXTRA_TEXT));

        menu.findViewById(R.id.btn_privacy).performClick();
        assertEquals(activity.getString(R.string.playStore_PrivacyPolicyURI), shadowOf(activity).getNextStartedActivity().getDataString());

        // After recreation the latest dialog is showing again, which means the menu fragment was
        // restored.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
