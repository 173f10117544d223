/*
 * Reads the verb file in onCreate and turns each line's first field into a list item numbered by
 * its line. The list goes to Adapter_Item. ViewResult calls the same readVerbs to reread the file
 * and pick a row by that number, so both screens depend on one line order. The menu button shows
 * DialogBox_MenuOption under the tag "menu".
 */
package com.developdeck.regular_irregular_verbs_finder;

import Adapter.Adapter_Item;
import DialogBox.DialogBox_MenuOption;
import EncapsulatedClasses.Class_WordList_Data;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: lists every verb of res/raw/verbs.csv, and its menu button opens the menu dialog.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String[]> verbs = readVerbs(this);
        ArrayList<Class_WordList_Data> ItemList = new ArrayList<>();
        for (int i = 0; i < verbs.size(); i++) {
            // Only the base form is kept here, and the position i is what later identifies the
            // verb. The list order must therefore match the file order: the third line gets index
            // 2.
            ItemList.add(new Class_WordList_Data(verbs.get(i)[0], i));
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new Adapter_Item(this, ItemList));

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because, inside the listener, this is the listener
                // object and not the activity.
                new DialogBox_MenuOption(MainActivity.this).show(getSupportFragmentManager(), "menu");
            }
        });
    }

    /**
     * Each line of res/raw/verbs.csv split at its commas: base form, past, past participle and
     * Regular or Irregular. An entry's index is its line's position.
     */
    static ArrayList<String[]> readVerbs(Context context) {
        ArrayList<String[]> verbs = new ArrayList<>();
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.verbs));
        while (scanner.hasNextLine()) {
            // split(",") drops trailing empty fields and has no quoting, so every line needs four
            // non-empty fields, or ViewResult's verb[3] throws. A blank line becomes a single
            // empty field.
            verbs.add(scanner.nextLine().split(","));
        }
        scanner.close();
        return verbs;
    }
}
