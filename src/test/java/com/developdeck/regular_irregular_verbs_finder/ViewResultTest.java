/*
 * Robolectric tests of the result screen for go. They cover the four rows and their labels, and
 * speak and copy each followed one second later by the interstitial. They cover the offline path,
 * which only shows the no-connection dialog. They also check when the speak buttons are hidden
 * after text-to-speech initialises.
 */
package com.developdeck.regular_irregular_verbs_finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewResultTest {

    // "go" is line 8 of res/raw/verbs.csv.
    ViewResult activity = Robolectric.buildActivity(ViewResult.class,
            new Intent().putExtra("val", 7)).setup().get();
    /**
     * Field initialisers run again for each test, so every test starts with its own activity and
     * list.
     */
    ListView listView = activity.findViewById(R.id.listView);

    View row(int position) {
        // Idles the main looper first so the list has laid out its rows before a child is read.
        shadowOf(Looper.getMainLooper()).idle();
        return listView.getChildAt(position);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void assertAdShowsOneSecondLater() {
        // InterstitialAd.show() only writes a log under the "InterstitialAd" tag. The log count
        // therefore tells whether and when the ad was requested: none at 999 ms, exactly one at
        // 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void showsTheFormsWithTheirTenseAndTheKindWithout() {
        // Each type is shown with " Tense" appended, so "Past" appears as "Past Tense".
        String[][] expected = {{"go", "Present Tense"}, {"went", "Past Tense"}, {"gone", "Past Participle Tense"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(i), R.id.textView));
            assertEquals(expected[i][1], text(row(i), R.id.textView_1));
            assertEquals(View.VISIBLE, row(i).findViewById(R.id.textView_1).getVisibility());
        }
        assertEquals("Irregular Verb", text(row(3), R.id.textView));
        // The kind row, built with an empty type, hides its tense view entirely.
        assertEquals(View.GONE, row(3).findViewById(R.id.textView_1).getVisibility());
    }

    @Test
    public void speakSaysTheFormThenShowsTheAd() {
        row(1).findViewById(R.id.speak_btn).performClick();
        // Row 1 holds the past form, so "went" is the text spoken.
        assertEquals("went", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertAdShowsOneSecondLater();
    }

    @Test
    public void copyPutsTheFormOnTheClipboardThenShowsTheAd() {
        row(2).findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gone", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("gone"));
        assertAdShowsOneSecondLater();
    }

    @Test
    public void speakAndCopyOfflineShowTheNoConnectionDialogOnly() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // With no active network, every action stops at the connection check.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[] {R.id.speak_btn, R.id.copy_btn}) {
            row(0).findViewById(id).performClick();
            // Two seconds is past the one-second ad delay, so a missing ad log means no ad was
            // requested, not that it had not appeared yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Nothing spoken, nothing copied and no ad log together show that both buttons stopped at
        // the dialog.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertNull(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    void assertSpeakButtonsAfterInit(int status, int visibility) {
        // Builds a fresh activity so that its TextToSpeech is the latest instance, whose init
        // listener can then be called by hand.
        activity = Robolectric.buildActivity(ViewResult.class, new Intent().putExtra("val", 7)).setup().get();
        listView = activity.findViewById(R.id.listView);
        // Calling onInit directly simulates the engine reporting the given status.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(status);
        for (int i = 0; i < 4; i++) {
            assertEquals(visibility, row(i).findViewById(R.id.speak_btn).getVisibility());
        }
    }

    @Test
    public void speakButtonsGoOnlyWhenTextToSpeechFailsOrLacksUsEnglish() {
        // ERROR hides the buttons. SUCCESS also hides them until Locale.US is registered as
        // available, after which all four rows show them.
        assertSpeakButtonsAfterInit(TextToSpeech.ERROR, View.GONE);
        assertSpeakButtonsAfterInit(TextToSpeech.SUCCESS, View.GONE);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        assertSpeakButtonsAfterInit(TextToSpeech.SUCCESS, View.VISIBLE);
    }
}
