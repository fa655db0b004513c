/*
 * Shows every rune in one scrolling list, pairing each name with its image, and opens the
 * description screen for the tapped rune. onCreate reads the device language once and picks one of
 * two parallel sets: an id array for the list images and a matching name array for the
 * description. The adapter draws the rows from the names resource and the chosen id array. The
 * click listener then uses the row position to index the matching name array, so the three arrays
 * must stay in the same order.
 */
package com.zennetro.dayrunes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class AllRunes extends AppCompatActivity {

    /**
     * List view and adapter are set in onCreate; names comes from the names_of_rune string array
     * resource.
     */
    ListView listView;
    String[] names;
    AllRunesAdapter adapter;

    /**
     * Drawable names for the default order, one per list row; entry i must name the same drawable
     * as ids[i], e.g. position 0 is "img18" in both.
     */
    String[] desc = {"img18",
            "img29",
            "img10",
            "img26",
            "img19",
            "img30",
            "img12",
            "img4",
            "img36",
            "img2",
            "img1",
            "img34",
            "img13",
            "img14",
            "img23",
            "img7",
            "img15",
            "img16",
            "img27",
            "img17",
            "img28",
            "img21",
            "img31",
            "img20",
            "img8",
            "img38",
            "img9",
            "img25",
            "img5",
            "img37",
            "img11",
            "img6",
            "img39",
            "img22",
            "img32",
            "img24",
            "img33",
            "img3",
            "img35"};

    /**
     * Drawable names for the Russian/Ukrainian order, index-aligned with idsRus; it holds the same
     * 39 names as desc, rearranged (for example "img3" and "img35" move up to positions 6 and 7).
     */
    String[] descRus = {"img18",
            "img29",
            "img10",
            "img26",
            "img19",
            "img30",
            "img3",
            "img35",
            "img13",
            "img12",
            "img23",
            "img7",
            "img15",
            "img16",
            "img27",
            "img17",
            "img28",
            "img21",
            "img31",
            "img20",
            "img8",
            "img38",
            "img9",
            "img25",
            "img5",
            "img37",
            "img11",
            "img6",
            "img39",
            "img22",
            "img32",
            "img24",
            "img33",
            "img1",
            "img34",
            "img14",
            "img4",
            "img36",
            "img2"};

    /**
     * Image resources for the default order; the adapter shows ids[position] beside
     * names[position].
     */
    int[] ids = {R.drawable.img18,
            R.drawable.img29,
            R.drawable.img10,
            R.drawable.img26,
            R.drawable.img19,
            R.drawable.img30,
            R.drawable.img12,
            R.drawable.img4,
            R.drawable.img36,
            R.drawable.img2,
            R.drawable.img1,
            R.drawable.img34,
            R.drawable.img13,
            R.drawable.img14,
            R.drawable.img23,
            R.drawable.img7,
            R.drawable.img15,
            R.drawable.img16,
            R.drawable.img27,
            R.drawable.img17,
            R.drawable.img28,
            R.drawable.img21,
            R.drawable.img31,
            R.drawable.img20,
            R.drawable.img8,
            R.drawable.img38,
            R.drawable.img9,
            R.drawable.img25,
            R.drawable.img5,
            R.drawable.img37,
            R.drawable.img11,
            R.drawable.img6,
            R.drawable.img39,
            R.drawable.img22,
            R.drawable.img32,
            R.drawable.img24,
            R.drawable.img33,
            R.drawable.img3,
            R.drawable.img35};

    /**
     * Image resources for the Russian/Ukrainian order, kept entry-for-entry in step with descRus.
     */
    int[] idsRus = {R.drawable.img18,
            R.drawable.img29,
            R.drawable.img10,
            R.drawable.img26,
            R.drawable.img19,
            R.drawable.img30,
            R.drawable.img3,
            R.drawable.img35,
            R.drawable.img13,
            R.drawable.img12,
            R.drawable.img23,
            R.drawable.img7,
            R.drawable.img15,
            R.drawable.img16,
            R.drawable.img27,
            R.drawable.img17,
            R.drawable.img28,
            R.drawable.img21,
            R.drawable.img31,
            R.drawable.img20,
            R.drawable.img8,
            R.drawable.img38,
            R.drawable.img9,
            R.drawable.img25,
            R.drawable.img5,
            R.drawable.img37,
            R.drawable.img11,
            R.drawable.img6,
            R.drawable.img39,
            R.drawable.img22,
            R.drawable.img32,
            R.drawable.img24,
            R.drawable.img33,
            R.drawable.img1,
            R.drawable.img34,
            R.drawable.img14,
            R.drawable.img4,
            R.drawable.img36,
            R.drawable.img2};

    /**
     * Whichever id array and name array onCreate selects; both stay fixed for the life of the
     * activity.
     */
    int[] langSwitch;
    String[] langSwitchString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_runes_activity);

        listView = findViewById(R.id.listView_all);
        // The adapter takes its row count from this array, so it must have no more than the 39
        // entries of the id and name arrays, in the same rune order.
        names = getResources().getStringArray(R.array.names_of_rune);

        // Russian and Ukrainian locales use a different rune order
        String language = Locale.getDefault().getLanguage();
        // The language is read only here, so a locale change takes effect only when the activity
        // is created again.
        if (language.equals("ru") || language.equals("uk")){
            langSwitch = idsRus;
            langSwitchString = descRus;
        }
        else {
            langSwitch = ids;
            langSwitchString = desc;
        }

        // Row i shows names[i] with the image langSwitch[i].
        adapter = new AllRunesAdapter(this, names, langSwitch);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent descIntent = new Intent(AllRunes.this, description.class);
                // Sends the drawable name, not the row number, so the same row can send different
                // names: row 6 sends "img12" in the default order and "img3" in ru/uk.
                descIntent.putExtra("imageName", langSwitchString[position]);
                startActivity(descIntent);
            }
        });

    }
}
