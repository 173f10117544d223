/*
 * Builds a menu dialog with four actions: rate the app, open more apps, share the app link, and
 * view the privacy policy. onCreateDialog reads the three URIs from string resources, adding the
 * package name to the app URI, then wires each button to an intent and wraps the inflated view in
 * an AlertDialog.
 */
package DialogBox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.developdeck.regular_irregular_verbs_finder.R;

@SuppressLint("ValidFragment")
public class DialogBox_MenuOption extends DialogFragment {

    LayoutInflater layoutInflater;
    View v;

    /**
     * These stay empty until onCreateDialog fills them; the listeners read them only after that.
     */
    String stringAppURI = "";
    String stringPrivacyPolicy = "";
    String stringAccountURI = "";

    LinearLayout btn_rate, btn_more_app, btn_share, btn_privacy;

    /**
     * The one-argument constructor sets this, but onCreateDialog overwrites it with getActivity(),
     * so a fragment recreated through the empty constructor also works.
     */
    Activity perentA;

    public DialogBox_MenuOption() {
    }

    @SuppressLint("ValidFragment")
    public DialogBox_MenuOption(Activity activity) {
        this.perentA = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        perentA = getActivity();
        layoutInflater = this.getActivity().getLayoutInflater();
        v = layoutInflater.inflate(R.layout.dialogbox_menu_option, null);

        stringAppURI = getString(R.string.playStore_AppURI) + perentA.getPackageName();
        stringPrivacyPolicy = getString(R.string.playStore_PrivacyPolicyURI);
        stringAccountURI = getString(R.string.playStore_AccountURI);

        btn_rate = v.findViewById(R.id.btn_rate);
        btn_more_app = v.findViewById(R.id.btn_more_app);
        btn_share = v.findViewById(R.id.btn_share);
        btn_privacy = v.findViewById(R.id.btn_privacy);


        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + perentA.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(stringAppURI)));
                }
            }
        });

        btn_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the account URI in whichever app handles ACTION_VIEW for it, with no
                // fallback if none exists.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringAccountURI));
                startActivity(i);

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain lets the user pick any app that accepts shared
                // text; the message ends with the app's store URI.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + stringAppURI);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

        btn_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringPrivacyPolicy));
                startActivity(i);

            }
        });


        // The dialog has no title or buttons of its own; everything shown comes from the inflated
        // view.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        return builder.create();
    }
}
