/*
 * Rereads the whole verb file and picks the line by the index that MainActivity passed. It lays
 * that line out as four Class_Result rows for Adapter_Item_1, which also receives an interstitial
 * ad. The adapter is shut down in onDestroy, before the superclass tears the activity down.
 */
package com.developdeck.regular_irregular_verbs_finder;

import Adapter.Adapter_Item_1;
import EncapsulatedClasses.Class_Result;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows the forms of the verb whose index comes in the "val" extra, and whether it is regular.
 */
public class ViewResult extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_result);

        // A missing extra falls back to 0, the first verb. An index past the end of the file makes
        // get() throw.
        String[] verb = MainActivity.readVerbs(this).get(getIntent().getIntExtra("val", 0));
        ArrayList<Class_Result> ItemList = new ArrayList<>();
        ItemList.add(new Class_Result(verb[0], "Present"));
        ItemList.add(new Class_Result(verb[1], "Past"));
        ItemList.add(new Class_Result(verb[2], "Past Participle"));
        // The empty type marks the kind row, for example "Irregular Verb" for go.
        ItemList.add(new Class_Result(verb[3] + " Verb", ""));

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new Adapter_Item_1(this, ItemList, new InterstitialAd(this)));
    }

    @Override
    protected void onDestroy() {
        ((Adapter_Item_1) ((ListView) findViewById(R.id.listView)).getAdapter()).shutdown();
        super.onDestroy();
    }
}
