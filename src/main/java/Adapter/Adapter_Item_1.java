/*
 * Shows each Class_Result value as a row with a tense label and buttons to speak or copy the
 * value. The constructor starts a TextToSpeech engine whose init callback runs later; if init
 * fails, or US English is missing or unsupported, it sets tts_failed and calls
 * notifyDataSetChanged so getView rebuilds every row with the speak button hidden. Both buttons
 * act only when Functions_2.getInternetStatus returns true, and each then posts the caller's
 * interstitial ad to show one second later. shutdown frees the speech engine.
 */
package Adapter;

import EncapsulatedClasses.Class_Result;

import Functions.Functions_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.developdeck.regular_irregular_verbs_finder.R;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

public class Adapter_Item_1 extends BaseAdapter {
    Activity context;
    LayoutInflater inflater = null;
    ArrayList<Class_Result> ItemList;

    InterstitialAd mInterstitialAd;

    TextToSpeech tts;
    /**
     * Starts false and only turns true in onInit, so rows built before init finishes still show
     * the speak button.
     */
    boolean tts_failed;

    public Adapter_Item_1(Activity context, ArrayList<Class_Result> ItemList, InterstitialAd mInterstitialAd) {
        super();
        this.context = context;
        this.ItemList = ItemList;
        this.mInterstitialAd = mInterstitialAd;

        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // onInit is called asynchronously after the constructor returns, which is why the failure
        // path must refresh rows that already exist.
        tts=new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i==TextToSpeech.SUCCESS)
                {
                    // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED count as failure; results such
                    // as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE leave speaking on.
                    int tts_language_val=tts.setLanguage(Locale.US);
                    if(tts_language_val==TextToSpeech.LANG_MISSING_DATA|| tts_language_val==TextToSpeech.LANG_NOT_SUPPORTED)
                    {
                        Log.e("error", "This Language is not supported");
                        // Rows are rebuilt, and getView hides each row's speak button.
                        tts_failed = true;
                        notifyDataSetChanged();
                    }
                }
                else {
                    Log.e("error", "Initilization Failed!");
                    tts_failed = true;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Frees the engine created in the constructor; nothing inside the adapter calls this, so the
     * adapter's owner does.
     */
    public void shutdown() {
        tts.shutdown();
    }

    @Override
    public int getCount() {
        return ItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Class_Result itemList_data = ItemList.get(position);
        // Inflated fresh on every call; kept final because the copy listener passes this row view
        // to ClipboardCopy.
        final View finalConvertView = inflater.inflate(R.layout.adapter_item_1, null);

        TextView textView = finalConvertView.findViewById(R.id.textView);
        TextView textView_1 = finalConvertView.findViewById(R.id.textView_1);

        final ImageButton speak_btn = finalConvertView.findViewById(R.id.speak_btn);
        final ImageButton copy_btn = finalConvertView.findViewById(R.id.copy_btn);
        if (tts_failed) {
            speak_btn.setVisibility(View.GONE);
        }

        textView.setText(itemList_data.getValue());

        // An empty type hides the label. The text is still set below, so a type of "Past" shows
        // "Past Tense", while "" gives a hidden " Tense".
        if (itemList_data.getType().equals("")) {
            textView_1.setVisibility(View.GONE);
        }
        textView_1.setText(itemList_data.getType() + " Tense");

        //For speaking
        speak_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions_2.getInternetStatus(context) == true) {
                    // QUEUE_FLUSH drops any utterance still playing, so only the tapped value is
                    // heard.
                    tts.speak(itemList_data.getValue(), TextToSpeech.QUEUE_FLUSH, null);
                    //Show ad
                    Handler handler = new Handler();
                    // The Handler is bound to the thread running onClick, so show() runs there
                    // 1000 ms after the tap, once speaking has already started.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mInterstitialAd.show();
                        }
                    }, 1000);
                } else {
                    Functions_2.noConnectionErrorMeg(context);
                }
            }
        });

        //For copy
        copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions_2.getInternetStatus(context) == true) {
                    // The row view is passed along with the value; the value is the same text the
                    // speak button reads.
                    Functions_2.ClipboardCopy(context, finalConvertView, itemList_data.getValue());
                    //Show ad
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mInterstitialAd.show();
                        }
                    }, 1000);
                } else {
                    // With no connection, nothing is copied and no ad is scheduled.
                    Functions_2.noConnectionErrorMeg(context);
                }
            }
        });
        return finalConvertView;
    }
}
