/*
 * Draws three distinct runes at random into the center, right and left image views, and tags each
 * view with the rune's drawable name; a second tap on the main button clears them. Tapping a shown
 * rune opens the description activity with that name and a heading for its position. The options
 * menu saves the three tags as a named row in the ThreeRunes table, lists saved rows over a shared
 * cursor to load or delete them, and shares a PNG screenshot of the main layout through a
 * FileProvider. The isFirstTap flag decides whether the main button draws or clears, and the save
 * action runs only while imageSrc is non-null.
 */
package com.zennetro.dayrunes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zennetro.dayrunes.Utils.InnerFileProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ThreeRunes extends AppCompatActivity {
    /**
     * Each rune view carries its rune name as a String tag, which the image listener, the save
     * action and the load path read or write.
     */
    ImageView imageRuneCenter, imageRuneRight, imageRuneLeft;
    TextView showDesc;
    Button buttonQ, buttonMain;

    //random generator for picking runes
    Random rand = new Random();

    /**
     * Set by randomImage to "img" plus the last drawn index and reset to null when clearing; the
     * save action only checks whether it is null.
     */
    String imageSrc;

    //Intent for the description activity
    Intent descIntent;

    /**
     * Root layout captured as the screenshot for the share action.
     */
    LinearLayout mainLayout;

    //SQLite
    SQLiteMain mDbHelper;

    /**
     * Cursor shared by the load dialog's adapter and its handlers; the long-click handler replaces
     * it after a delete, so the handlers read it through this field rather than through a captured
     * local.
     */
    Cursor cursor;

    //initialize variable to check fist or second tap
    boolean isFirstTap = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_runes);

        //AdMob
        AdView mAdView = findViewById(R.id.adView);
        // Ads are controlled by the "remove_ads" flag in the private "runes_prefs" preferences;
        // when the flag is set, the banner is collapsed to 1 pixel high and no request is loaded.
        SharedPreferences appPrefs = getSharedPreferences("runes_prefs", MODE_PRIVATE);
        boolean noAds = appPrefs.getBoolean("remove_ads", false);
        if(noAds) {
            mAdView.getLayoutParams().height = 1;
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        imageRuneCenter = findViewById(R.id.imageRuneCenter);
        imageRuneRight = findViewById(R.id.imageRuneRight);
        imageRuneLeft = findViewById(R.id.imageRuneLeft);
        showDesc = findViewById(R.id.show_desc);

        buttonMain = findViewById(R.id.buttonMain);
        buttonQ = findViewById(R.id.buttonQ);

        mainLayout = findViewById(R.id.main_layout);

        //set on click listener for button
        buttonMain.setOnClickListener(mainListener);
        buttonQ.setOnClickListener(mainListener);

        // One intent is reused for every description launch; each launch overwrites both the
        // "imageName" and "head_text" extras before starting it.
        descIntent = new Intent(this, description.class);

        // Helper for the database whose ThreeRunes table the options menu reads, inserts into and
        // deletes from.
        mDbHelper = new SQLiteMain(getApplicationContext(), 1);//create db for saving

    } //end of onCreate




    /**
     * Both buttons share this listener, and it dispatches on the clicked view's id.
     */
    View.OnClickListener mainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int  ItemId = v.getId();

            switch(ItemId) {

                case R.id.buttonMain:

                    // Each pick indexes the current list, and that entry is then removed so a
                    // later pick from the shorter list cannot repeat it. With n names, the center
                    // picks from n, the right from n-1 and the left from n-2. The left pick is not
                    // removed because no pick follows it.
                    if(isFirstTap) {
                        RunesArray runes_array = new RunesArray(); //initialize runes array

                        //set random images to imageViews
                        int arraySize = runes_array.size();

                        //CentralRune
                        //get random position
                        int image1Position = randomImage(arraySize);

                        //set random image
                        imageRuneCenter.startAnimation(MainActivity.fadeIn());
                        // The tag holds the same name used to find the drawable, so later lookups,
                        // saves and description launches work by name rather than by resource id.
                        imageRuneCenter.setImageResource(imageResource(runes_array.get(image1Position)));
                        imageRuneCenter.setTag(runes_array.get(image1Position));
                        //to avoid picking up similar images (remove image from array)
                        runes_array.removeDublicate(image1Position);
                        //set listener
                        imageRuneCenter.setOnClickListener(imageListener);

                        //RightRune

                        int image2Position = randomImage(runes_array.size());

                        imageRuneRight.startAnimation(MainActivity.fadeIn());
                        imageRuneRight.setImageResource(imageResource(runes_array.get(image2Position)));
                        imageRuneRight.setTag(runes_array.get(image2Position));

                        runes_array.removeDublicate(image2Position);
                        imageRuneRight.setOnClickListener(imageListener);

                        //LeftRune

                        int image3Position = randomImage(runes_array.size());
                        imageRuneLeft.startAnimation(MainActivity.fadeIn());
                        imageRuneLeft.setImageResource(imageResource(runes_array.get(image3Position)));
                        imageRuneLeft.setTag(runes_array.get(image3Position));
                        imageRuneLeft.setOnClickListener(imageListener);

                        //Show description

                        showDesc.setText(getResources().getString(R.string.see_desc));
                        // Flipping the flag and relabelling the button make the next tap clear the
                        // runes instead of drawing again.
                        isFirstTap = false;
                        buttonMain.setText(R.string.clear);

                    } else {
                        //Animate the clearing
                        imageRuneCenter.startAnimation(MainActivity.fadeIn());
                        imageRuneCenter.setImageDrawable(null);
                        imageRuneCenter.setTag(null);
                        imageRuneCenter.setOnClickListener(null);

                        imageRuneRight.startAnimation(MainActivity.fadeIn());
                        imageRuneRight.setImageDrawable(null);
                        imageRuneRight.setTag(null);
                        imageRuneRight.setOnClickListener(null);

                        imageRuneLeft.startAnimation(MainActivity.fadeIn());
                        imageRuneLeft.setImageDrawable(null);
                        imageRuneLeft.setTag(null);
                        imageRuneLeft.setOnClickListener(null);

                        buttonMain.setText(R.string.Button);
                        isFirstTap = true;
                        imageSrc = null;
                    }

                    break;

                case R.id.buttonQ:

                    // The help button reuses the description screen with "three_runes" as the
                    // image name and an empty heading.
                    descIntent.putExtra("imageName", "three_runes");
                    descIntent.putExtra("head_text", "");
                    startActivity(descIntent);

                    break;
            }

        }
    };

    /**
     * Attached only to views that hold a drawn or loaded rune; it sends the view's tag with a
     * position heading: past for the center, now for the left, future for the right.
     */
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name;
            switch (v.getId()) {
                case R.id.imageRuneCenter:
                    name = (String) imageRuneCenter.getTag();

                    descIntent.putExtra("imageName", name);
                    descIntent.putExtra("head_text", getResources().getString(R.string.past));
                    startActivity(descIntent);
                    break;

                case R.id.imageRuneLeft:
                    name = (String) imageRuneLeft.getTag();

                    descIntent.putExtra("imageName", name);
                    descIntent.putExtra("head_text", getResources().getString(R.string.now));
                    startActivity(descIntent);
                    break;

                case R.id.imageRuneRight:
                    name = (String) imageRuneRight.getTag();

                    descIntent.putExtra("imageName", name);
                    descIntent.putExtra("head_text", getResources().getString(R.string.future));
                    startActivity(descIntent);
                    break;
            }

        }
    };

    /**
     * Returns an index in [0, size); Random.nextInt throws IllegalArgumentException when size is 0
     * or negative. As a side effect it records a name in imageSrc, so index 5 gives "img5".
     */
    int randomImage(int size) {
        int num;
        num = rand.nextInt(size); // take random value
        imageSrc = "img" + num; // record the name of chosen image
        return num;
    }

    /**
     * Resolves a drawable name to its resource id through getIdentifier, which returns 0 when no
     * drawable with that name exists.
     */
    int imageResource(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    /**
     * Performs the same name-to-drawable-id lookup as imageResource.
     */
    int getDrawableByName(String name){
        //convert image name into integer
        return getResources().getIdentifier(name, "drawable",  getPackageName());


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true; any other item falls through to the superclass.
        switch(id) {

            case R.id.action_load: //load data to activity

                final SQLiteDatabase db = mDbHelper.getReadableDatabase();
                // Reads every saved row; the item-click handler later reads columns 2, 3 and 4 as
                // the center, right and left rune names.
                cursor = db.rawQuery("SELECT  * FROM ThreeRunes", null);

                // moveToFirst returns false when the table is empty; in that case the cursor is
                // closed and a toast is shown instead of the dialog.
                if (cursor.moveToFirst()){

                    final AlertDialog.Builder load_dial = new AlertDialog.Builder(ThreeRunes.this);
                    load_dial.setTitle(getResources().getString(R.string.saved));

                    final ListView modeList = new ListView(ThreeRunes.this);

                    CustomCursorAdapter adapter = new CustomCursorAdapter(ThreeRunes.this, cursor, false);

                    modeList.setAdapter(adapter);

                    load_dial.setMessage(getResources().getString(R.string.long_click));

                    load_dial.setView(modeList);
                    final Dialog dialog = load_dial.create();
                    dialog.show();
                    // Cancelling the dialog, for example with back or an outside tap, closes the
                    // shared cursor.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            cursor.close();
                        }
                    });

                    modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // once they are clicked
                            cursor.moveToPosition(position);

                            imageRuneCenter.setImageResource(imageResource(cursor.getString(2)));
                            imageRuneCenter.setTag(cursor.getString(2));
                            imageRuneCenter.setOnClickListener(imageListener);

                            imageRuneRight.setImageResource(imageResource(cursor.getString(3)));
                            imageRuneRight.setTag(cursor.getString(3));
                            imageRuneRight.setOnClickListener(imageListener);

                            imageRuneLeft.setImageResource(imageResource(cursor.getString(4)));
                            imageRuneLeft.setTag(cursor.getString(4));
                            imageRuneLeft.setOnClickListener(imageListener);

                            showDesc.setText(getResources().getString(R.string.see_desc));

                            buttonMain.setText(R.string.clear);
                            // Leaves the main button in its post-draw state, so its next tap
                            // clears the loaded runes.
                            isFirstTap = false;

                            // The cursor is closed here because dismiss, unlike cancel, does not
                            // run the cancel listener.
                            cursor.close();
                            dialog.dismiss();
                        }
                    });

                    modeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                            // Deletes the row whose _id equals the id the adapter reports for the
                            // pressed item. It then closes the old cursor, requeries and installs
                            // a new adapter, so the list and the cursor field both point at fresh
                            // data. Returning true consumes the long press so no item click
                            // follows it.
                            String itemId = String.valueOf(id);
                            String deleteQuery = "DELETE FROM ThreeRunes WHERE _id = '"+itemId+"'";
                            db.execSQL(deleteQuery);
                            cursor.close();
                            cursor = db.rawQuery("SELECT  * FROM ThreeRunes", null);
                            CustomCursorAdapter adapter = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                            modeList.setAdapter(adapter);

                            return true;
                        }
                    });

                } else {

                    cursor.close();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();

                }


                return true;

            case R.id.action_save: //save data from activity to SQLite database

                // Saving is offered only after a fresh draw; the typed name and the three view
                // tags become one new row.
                if(imageSrc != null){

                    final EditText input = new EditText(this);// input field for the save name

                    final AlertDialog.Builder save_dial = new AlertDialog.Builder(ThreeRunes.this);
                    save_dial.setTitle(getResources().getString(R.string.save_name))
                            .setView(input)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    String returned_name = input.getText().toString();

                                    SQLiteDatabase db = mDbHelper.getWritableDatabase();
                                    // Create a new map of values, where column names are the keys
                                    ContentValues values = new ContentValues();
                                    values.put("Names", returned_name);
                                    // Center goes to Rune, right to Rune2 and left to Rune3; the
                                    // load path reads them back into the views in that same order.
                                    values.put("Rune", (String) imageRuneCenter.getTag());
                                    values.put("Rune2", (String) imageRuneRight.getTag());
                                    values.put("Rune3", (String) imageRuneLeft.getTag());

                                    // Insert the new row
                                    db.insert("ThreeRunes", null, values);

                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // do nothing
                                }
                            }).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                }

                return true;

            case R.id.share:
                //Take screenshot
                mainLayout.setDrawingCacheEnabled(true);

                Bitmap bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());

                mainLayout.setDrawingCacheEnabled(false);

                //save to cache and share

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The millisecond timestamp gives each shared file in the app cache directory a
                // distinct name.
                File file = new File(getCacheDir(), "runic_image_" + System.currentTimeMillis() +".png");

                // try-with-resources closes the stream. A false result from compress is turned
                // into an IOException so it takes the same catch path; any failure logs the error
                // and returns true without sharing.
                try (FileOutputStream fOut = new FileOutputStream(file)) {

                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                        throw new IOException("screenshot not written");
                    }
                    fOut.flush();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return true;
                }

                // The file is handed to other apps as a content URI from the FileProvider under
                // the InnerFileProvider.name authority, not as a raw path, and a chooser lets the
                // user pick the target app.
                Uri uri = FileProvider.getUriForFile(this, InnerFileProvider.name, file);

                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));

                return true;
        }

        return super.onOptionsItemSelected(item);

    }

}
