/*
 * Shows each Class_WordList_Data entry as a one-line row holding its word. Tapping a row opens
 * ViewResult with the entry's index, but only when Functions_2.getInternetStatus returns true;
 * otherwise Functions_2.noConnectionErrorMeg is called and nothing opens.
 */
package Adapter;

import EncapsulatedClasses.Class_WordList_Data;

import Functions.Functions_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.developdeck.regular_irregular_verbs_finder.R;
import com.developdeck.regular_irregular_verbs_finder.ViewResult;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Adapter_Item extends BaseAdapter {
    Activity context;
    LayoutInflater inflater = null;
    /**
     * The adapter keeps the caller's list reference, so getCount, getItem and getView read that
     * list directly by position.
     */
    ArrayList<Class_WordList_Data> ItemList;

    InterstitialAd mInterstitialAd;

    TextToSpeech tts;

    public Adapter_Item(Activity context, ArrayList<Class_WordList_Data> ItemList) {
        super();
        this.context = context;
        this.ItemList = ItemList;

        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position itself, so an entry's id changes when the list is reordered.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listener below can capture the entry of this exact row.
        final Class_WordList_Data itemList_data = ItemList.get(position);
        // convertView is never reused: each call inflates a new row, which is why the ViewHolder
        // lint check is suppressed.
        View itemView = inflater.inflate(R.layout.adapter_item, null);

        TextView textView = itemView.findViewById(R.id.textView);
        textView.setText(itemList_data.getWord());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions_2.getInternetStatus(context) == true) {
                    Intent in = new Intent(context, ViewResult.class);
                    // ViewResult receives the entry's index under the key "val", not its position
                    // in this list.
                    in.putExtra("val", itemList_data.getIndex());
                    context.startActivity(in);
                } else {
                    Functions_2.noConnectionErrorMeg(context);
                }
            }
        });
        return itemView;
    }
}
