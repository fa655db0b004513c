/*
 * Draws a random rune on the main screen, opens its description, saves it under a typed name in
 * the OneRune table, reloads or deletes saved entries from a dialog list, and shares a snapshot of
 * the layout. The listeners share state: imageSrc holds the current drawable name (null when
 * nothing is drawn by the main button), isFirstTap decides whether the main button draws or
 * clears, and the image view's tag holds the name that imageListener passes on. The load dialog
 * keeps one cursor field that its click, long-click and cancel handlers replace or close. Ads load
 * unless a stored preference removes them.
 */
package com.zennetro.dayrunes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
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
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    SQLiteMain mDbHelper;

    ImageView imageRune;
    Random rand = new Random();
    /**
     * Cursor over OneRune while the load dialog is open; the dialog handlers reassign or close it.
     */
    Cursor cursor;
    /**
     * True means the main button draws a rune next; false means it clears the one shown.
     */
    boolean isFirstTap = true;

    /**
     * Set by randomImage, by picking a saved entry, and cleared by the main button; save reads it.
     */
    String imageSrc;
    LinearLayout mainLayout;

    /**
     * One Intent is reused for every description launch, so extras set earlier, such as head_text,
     * stay on it for later launches.
     */
    Intent descIntent;

    Button buttonMain, buttonQ;
    TextView showDesc;

    String randomImage(){
        // nextInt(39) yields 0..38, so the name runs "img1" to "img39"; a draw of 17 gives
        // "img18".
        imageSrc = "img" + (rand.nextInt(39) + 1);
        return imageSrc;
    }

    int imageResource(String name){
        // Looks the name up among drawables at runtime; an unknown name yields 0.
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = findViewById(R.id.adView);
        SharedPreferences sharedPref = getSharedPreferences("runes_prefs", Context.MODE_PRIVATE);
        boolean removeAds = sharedPref.getBoolean("remove_ads", false);
        // With ads removed, the ad view is shrunk to one pixel in height instead of loading a
        // request.
        if (removeAds==true){
            mAdView.getLayoutParams().height = 1;
        }
        else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        mDbHelper = new SQLiteMain(getApplicationContext(), 0);

        imageRune = findViewById(R.id.imageRune);
        showDesc = findViewById(R.id.show_desc);

        buttonMain = findViewById(R.id.buttonMain);
        buttonQ = findViewById(R.id.buttonQ);
        mainLayout = findViewById(R.id.main_layout);

        buttonMain.setOnClickListener(mainListener);
        buttonQ.setOnClickListener(mainListener);
        descIntent = new Intent(MainActivity.this,description.class);

    }

    View.OnClickListener mainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.buttonMain:
                    if (isFirstTap){
                        String str = randomImage();
                        imageRune.startAnimation(fadeIn());
                        imageRune.setImageResource(imageResource(str));
                        // The tag carries the drawable name to imageListener, which reads it back
                        // on tap.
                        imageRune.setTag(str);
                        // The image becomes tappable only once a rune is shown; clearing removes
                        // the listener again.
                        imageRune.setOnClickListener(imageListener);
                        showDesc.setText(getResources().getString(R.string.see_desc));
                        isFirstTap = false;
                        buttonMain.setText(R.string.clear);
                    }else{
                        imageRune.startAnimation(fadeIn());
                        imageRune.setImageDrawable(null);
                        imageRune.setTag(null);
                        imageRune.setOnClickListener(null);
                        buttonMain.setText(R.string.Button);
                        isFirstTap = true;
                        // Clearing imageSrc makes the save action show the no-data toast.
                        imageSrc = null;
                    }

                    break;
                case R.id.buttonQ:
                    // Sends the fixed name "buttonQ" in place of a drawable name and blanks the
                    // heading text.
                    descIntent.putExtra("imageName", "buttonQ");
                    descIntent.putExtra("head_text", "");
                    startActivity(descIntent);
                    break;
            }
        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Safe to read here because the tag is set every time this listener is attached.
            String img = imageRune.getTag().toString();
            descIntent.putExtra("imageName", img);
            startActivity(descIntent);
        }
    };

    /**
     * Alpha rises from 0 to 1, so the view fades in over 700 ms.
     */
    public static Animation fadeIn() {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // Alpha rises quickly at first and slows as it nears full opacity.
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(700);

        return fadeIn;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case R.id.action_load:
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                // Reads every saved single-rune row; the same cursor then backs the dialog list.
                cursor = db.rawQuery("SELECT  * FROM " + DBdata.TABLE_ONE, null);

                ArrayList<String> titles = new ArrayList<String>();
                // Collects the Names column of each row into titles, stepping until the cursor
                // passes the last row.
                if (cursor.moveToFirst()){
                    while (cursor.isAfterLast() == false){
                        titles.add(cursor.getString(cursor.getColumnIndex(DBdata.COLUM_NAME)));
                        cursor.moveToNext();
                    }
                }
                else {
                    // With no saved rows the cursor is closed at once and no dialog is shown.
                    cursor.close();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_runes_saved),Toast.LENGTH_LONG).show();

                    return true;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.saved));
                builder.setMessage(getResources().getString(R.string.long_click));

                ListView modeList = new ListView(MainActivity.this);

                CustomCursorAdapter modeAdapter = new CustomCursorAdapter(MainActivity.this, cursor, false);
                modeList.setAdapter(modeAdapter);
                builder.setView(modeList);
                final Dialog dialog = builder.create();

                dialog.show();
                // Cancelling the dialog closes whichever cursor the field holds at that moment.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cursor.close();
                    }
                });

                modeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
                        // The row id the list reports is used as the _id value to delete.
                        String str = String.valueOf(id);

                        db.execSQL("DELETE FROM " + DBdata.TABLE_ONE + " WHERE " + DBdata.COLUM_ID +" = '"+ str + "'");
                        // The old cursor is closed and replaced, and a fresh adapter is set so the
                        // list drops the deleted row; the click and cancel handlers then use the
                        // new cursor.
                        cursor.close();
                        cursor = db.rawQuery("SELECT  * FROM " + DBdata.TABLE_ONE, null);
                        CustomCursorAdapter adapter = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                        modeList.setAdapter(adapter);

                        return true;
                    }
                });

                modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list is built from this cursor, so the row position is the cursor
                        // position.
                        cursor.moveToPosition(position);
                        int runeData = cursor.getColumnIndex(DBdata.COLUM_DATA);
                        imageSrc = cursor.getString(runeData);

                        // Resolves the stored drawable name, as imageResource does, and shows it
                        // with the same tag and listener as a fresh draw.
                        int resId = getResources().getIdentifier(imageSrc, "drawable", getPackageName());
                        imageRune.setImageResource(resId);
                        imageRune.setTag(imageSrc);
                        imageRune.setOnClickListener(imageListener);
                        showDesc.setText(getResources().getString(R.string.see_desc));
                        buttonMain.setText(R.string.clear);
                        // Marks the screen as showing a rune, so the next main-button press clears
                        // it.
                        isFirstTap = false;
                        // The cursor is closed once a saved rune is chosen, or when the dialog is cancelled.
                        cursor.close();
                        dialog.dismiss();
                    }
                });
                return true;

            case R.id.action_save:

                // imageSrc is non-null only after a draw or a pick from the saved list, so save
                // needs a rune on screen.
                if (imageSrc != null) {

                    final EditText input = new EditText(this);
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.save_name))
                            .setView(input)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    SQLiteDatabase db = mDbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    // The typed text is stored as is, empty text included; _id is
                                    // assigned by SQLite.
                                    values.put(DBdata.COLUM_NAME, input.getText().toString());
                                    values.put(DBdata.COLUM_DATA, imageSrc);
                                    db.insert(DBdata.TABLE_ONE, null, values);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Do nothing.
                                }
                            }).show();

                }
                else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_data_to),Toast.LENGTH_LONG).show();
                }
                    return true;

            case R.id.share:

                // Turning the drawing cache on lets getDrawingCache return a bitmap of the whole
                // layout, which is then turned off.
                mainLayout.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(mainLayout.getDrawingCache());
                mainLayout.setDrawingCacheEnabled(false);
                Intent share = new Intent(Intent.ACTION_SEND);
                // Lets the receiving app read the content URI attached below.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("image/jpeg");

                // The millisecond timestamp gives each snapshot its own name in the app's cache
                // directory.
                File imageFile = new File(getCacheDir(), "runic_image_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                    // A failed compress raises an IOException that the general catch handles, so
                    // sharing stops quietly like any other write failure.
                    if (!b.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        throw new IOException("snapshot not written");
                    }
                    stream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

                // getUriForFile throws if the cache directory is not a path configured for that
                // provider authority.
                Uri contentUri = FileProvider.getUriForFile(MainActivity.this, InnerFileProvider.name, imageFile);

                share.putExtra(Intent.EXTRA_STREAM, contentUri);

                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));

            return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
