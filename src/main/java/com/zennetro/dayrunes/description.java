/*
 * Shows one rune card: the image, name and description come from the "imageName" string extra of
 * the launching intent, and an optional "head_text" extra fills a heading above the card. onCreate
 * does all the work in one pass. It first handles the ad banner from the "remove_ads" flag in the
 * "runes_prefs" preferences. It then binds the views and hides the name and heading, and the
 * switch reveals and fills only what the chosen key needs. imageResource turns a key such as
 * "img7" into the drawable of the same name, so each numbered case needs a drawable whose file
 * name equals its key.
 */
package com.zennetro.dayrunes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The activity keeps no state beyond its view references and the name array; everything is rebuilt
 * from the intent and preferences each time onCreate runs.
 */
public class description extends Activity{

        /**
         * description holds the body text view; it shares its name with the class, while
         * R.id.description and R.layout.description are separate resource ids.
         */
        private TextView description, headText, runeName;
        private ImageView imageRune;
        /**
         * Display names of the runes, loaded from the title_of_rune array resource. The switch
         * reads every index from 0 to 38 exactly once, so the array needs at least 39 entries or
         * an ArrayIndexOutOfBoundsException follows.
         */
        private String[] runesNames;

        @Override
        protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            // The layout must be inflated first; before this call the findViewById lookups below
            // would return null.
            setContentView(R.layout.description);

            AdView adView = findViewById(R.id.adView);
            // The flag is read with default false, so a fresh install or a missing key takes the
            // ad-loading branch.
            SharedPreferences prefs = this.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE);
            boolean removeAds = prefs.getBoolean("remove_ads", false);
            // Shrinking the height to one pixel here, before the first layout pass, keeps the
            // banner in the layout but nearly invisible, and no ad request is made on this path.
            if(removeAds){
                // collapse the banner instead of loading an ad
                adView.getLayoutParams().height = 1;
            }else{
                // A plain request with no extras; loadAd runs asynchronously and no listener is
                // set, so a failed load goes unnoticed here.
                AdRequest adRequest = new AdRequest.Builder().build();
               adView.loadAd(adRequest);
            }

            description = findViewById(R.id.description);
            imageRune = findViewById(R.id.runeImage);
            headText = findViewById(R.id.head_description);
            runeName = findViewById(R.id.rune_name);
            // Both labels start hidden and only the heading check and the switch make them
            // visible, so a key that sets no name, such as "buttonQ", leaves the name label gone
            // and taking no space.
            runeName.setVisibility(View.GONE);
            headText.setVisibility(View.GONE);
            // Loaded before the switch because every numbered case indexes into it.
            runesNames = getResources().getStringArray(R.array.title_of_rune);

            // getStringExtra returns null for a missing key; only the heading is checked for that.
            final Intent intent = getIntent();
            String imageName = intent.getStringExtra("imageName");
            String headtext = intent.getStringExtra("head_text");
            // A null or empty heading keeps the heading view GONE.
            if(headtext != null && !headtext.isEmpty()){
                headText.setVisibility(View.VISIBLE);
                headText.setText(headtext);
            }

            // Switching on a null String throws NullPointerException, so an intent without
            // "imageName" fails here. A key that matches no case leaves the image and description
            // as the layout defines them and both labels hidden.
            switch (imageName) {
                // Each numbered case follows one pattern: the drawable named after the key, the
                // name at a fixed index of runesNames, and a matching description string. For
                // example, "img1" shows drawable img1, runesNames[10] and R.string.fehu. The
                // indices are not in key order, so adding a rune means checking its position in
                // the array.
                case "img1":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[10]);
                    description.setText(R.string.fehu);
                    break;
                case "img2":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[9]);
                    description.setText(R.string.eivaz);
                    break;
                case "img3":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[37]);
                    description.setText(R.string.wunio);
                    break;
                case "img4":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[7]);
                    description.setText(R.string.evaz);
                    break;
                case "img5":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[28]);
                    description.setText(R.string.raido);
                    break;
                case "img6":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[31]);
                    description.setText(R.string.tir);
                    break;
                case "img7":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[15]);
                    description.setText(R.string.isa);
                    break;
                case "img8":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[24]);
                    description.setText(R.string.otal);
                    break;
                case "img9":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[26]);
                    description.setText(R.string.perth);
                    break;
                case "img10":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[2]);
                    description.setText(R.string.ansuz);
                    break;
                case "img11":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[30]);
                    description.setText(R.string.soulu);
                    break;
                case "img12":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[6]);
                    description.setText(R.string.dagaz);
                    break;
                case "img13":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[12]);
                    description.setText(R.string.gebo);
                    break;
                case "img14":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[13]);
                    description.setText(R.string.hagal);
                    break;
                case "img15":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[16]);
                    description.setText(R.string.jera);
                    break;
                case "img16":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[17]);
                    description.setText(R.string.kano);
                    break;
                case "img17":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[19]);
                    description.setText(R.string.lagus);
                    break;
                case "img18":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[0]);
                    description.setText(R.string.algiz);
                    break;
                case "img19":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[4]);
                    description.setText(R.string.berkana);
                    break;
                case "img20":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[23]);
                    description.setText(R.string.naut);
                    break;
                case "img21":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[21]);
                    description.setText(R.string.mannaz);
                    break;
                case "img22":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[33]);
                    description.setText(R.string.turs);
                    break;
                case "img23":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[14]);
                    description.setText(R.string.inguz);
                    break;
                case "img24":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[35]);
                    description.setText(R.string.uruz);
                    break;
                // From "img25" to "img39" the cases use the _black description strings, and each
                // takes the name index right after its plain counterpart. For example, perth is
                // img9 with index 26 while perth_black is img25 with 27, and ansuz uses 2 while
                // ansuz_black uses 3.
                case "img25":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[27]);
                    description.setText(R.string.perth_black);
                    break;
                case "img26":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[3]);
                    description.setText(R.string.ansuz_black);
                    break;
                case "img27":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[18]);
                    description.setText(R.string.kano_black);
                    break;
                case "img28":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[20]);
                    description.setText(R.string.laguz_black);
                    break;
                case "img29":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[1]);
                    description.setText(R.string.algiz_black);
                    break;
                case "img30":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[5]);
                    description.setText(R.string.berkana_black);
                    break;
                case "img31":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[22]);
                    description.setText(R.string.mannaz_black);
                    break;
                case "img32":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[34]);
                    description.setText(R.string.turs_black);
                    break;
                case "img33":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[36]);
                    description.setText(R.string.uruz_black);
                    break;
                case "img34":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[11]);
                    description.setText(R.string.fehu_black);
                    break;
                case "img35":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[38]);
                    description.setText(R.string.wunio_black);
                    break;
                case "img36":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[8]);
                    description.setText(R.string.evaz_black);
                    break;
                case "img37":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[29]);
                    description.setText(R.string.raido_black);
                    break;
                case "img38":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[25]);
                    description.setText(R.string.otal_black);
                    break;
                case "img39":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(runesNames[32]);
                    description.setText(R.string.tir_black);
                    break;
                // This case also resolves its drawable by key through imageResource, so a drawable
                // named "question" must exist, but it takes the name from the blank_rune string
                // instead of runesNames.
                case "question":
                    imageRune.setImageResource(imageResource(imageName));
                    runeName.setVisibility(View.VISIBLE);
                    runeName.setText(R.string.blank_rune);
                    description.setText(getString(R.string.blank));
                    break;
                // Shows a fixed drawable and explanatory text. runeName is never made visible
                // here, so only the image, description and any heading appear.
                case "buttonQ":
                    imageRune.setImageResource(R.drawable.one_rune);
                    description.setText(R.string.whatIt);
                    break;
                // Clearing the padding removes whatever inset the layout gives the image view, so
                // the three-rune drawable fills its bounds; the name label stays hidden as in
                // "buttonQ".
                case "three_runes":
                    imageRune.setImageResource(R.drawable.three_runes);
                    imageRune.setPadding(0,0,0,0);
                    description.setText(R.string.three_runes_desc);
                    break;
            }

        }

        // looks up a drawable resource id by its file name
        int imageResource(String imageName){
            // getIdentifier searches the "drawable" type in this app's package and returns 0 when
            // no resource has that name, so a key without a matching drawable yields 0 rather than
            // an exception. The name must match the drawable's file name exactly, without
            // extension.
            return getResources().getIdentifier(imageName, "drawable", getPackageName());
        }
}
