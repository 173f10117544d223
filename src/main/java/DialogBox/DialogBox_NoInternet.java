/*
 * Shows a dialog when there is no connection: it vibrates for 100 ms and plays an error sound as
 * soon as it is built. Its Try button closes the dialog when Functions_2.getInternetStatus returns
 * true, and otherwise repeats the vibration and sound. The dialog ignores taps outside it, and
 * onDismiss releases the sound player.
 */
package DialogBox;

import Functions.Functions_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.developdeck.regular_irregular_verbs_finder.R;

@SuppressLint("ValidFragment")
public class DialogBox_NoInternet extends DialogFragment {
    LayoutInflater layoutInflater;
    View v;
    Button btn_try;

    Activity perentA;

    Vibrator vibrator;
    /**
     * The player is created in the constructor, or in onCreateDialog when the empty constructor
     * was used, and released in onDismiss.
     */
    MediaPlayer mp;

    public DialogBox_NoInternet() {
    }

    @SuppressLint("ValidFragment")
    public DialogBox_NoInternet(Activity activity) {
        this.perentA = activity;
        // One MediaPlayer is created here (in onCreateDialog for a restored dialog) and reused
        // until dismissal.
        mp = MediaPlayer.create(this.perentA, R.raw.error);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mp == null) {
            // The empty constructor leaves perentA null too, and the Try button needs it for the
            // connection check, so it is set here with the player.
            perentA = getActivity();
            mp = MediaPlayer.create(perentA, R.raw.error);
        }
        layoutInflater = this.getActivity().getLayoutInflater();
        v = layoutInflater.inflate(R.layout.dialogbox_no_internet, null);

        btn_try = v.findViewById(R.id.btn_try);

        //For error
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A 100 ms pulse; the app manifest needs the VIBRATE permission for this call.
        vibrator.vibrate(100);
        if (mp.isLooping()) {
            mp.release();
        }
        mp.start();


        btn_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions_2.getInternetStatus(perentA) == true) {
                    // Dismissing leads to onDismiss, which releases the player.
                    getDialog().dismiss();
                } else {
                    vibrator.vibrate(100);
                    if (mp.isLooping()) {
                        mp.release();
                    }
                    mp.start();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        Dialog dialog = builder.create();
        // This only blocks taps outside the dialog; cancelable is left at its default, so the back
        // key can still close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        mp.release();
    }
}
