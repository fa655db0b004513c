/*
 * Shows a list of three categories and opens the matching screen when one is tapped, first showing
 * an interstitial ad on the first tap if one has loaded. The click handler and the ad's close
 * listener share positionNumber and isFirstAdsShow. The click records which item was chosen before
 * the ad covers the screen, and the close listener later opens that item's activity and starts
 * loading the next ad. onCreate also sets up a rating prompt that appears only after seven
 * launches.
 */
package com.zennetro.dayrunes;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.tjeannin.apprate.AppRate;

//Start Activity with ListView


public class StartActivity extends AppCompatActivity {
    public static final String sharedPrefs = "runes_prefs";

    // data for listView
    String[] categoryNames;

    //Let ads show only one time every time on the App Start
    boolean isFirstAdsShow = true;
    //Interstitial ad and the list item to open after it is closed
    PublisherInterstitialAd mPublisherInterstitialAd;
    int positionNumber;
    //Whether ads are shown
    Boolean showAds = true;

    //Intent Activity
    Intent intent;

    //OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        //Ads initialize
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        // The ad object is created and its first load requested right away so that isLoaded() can
        // already be true when the user taps an item; until loading finishes, taps open the
        // screens directly.
        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        //Rate dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.dialogMessage)
                .setPositiveButton(R.string.yes, null)
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.no, null);
        //Ask for a rating after 7 launches
        new AppRate(this)
                .setCustomDialog(builder)
                .setMinLaunchesUntilPrompt(7)
                .init();
        //Array String from XML
        categoryNames = new String[]{getResources().getString(R.string.oneRune),
                getResources().getString(R.string.three_runes),
                getResources().getString(R.string.title_activity_all_runes)};
        //List of categories
        ListView listView = findViewById(R.id.listView);
        // The order of categoryNames fixes list positions 0, 1 and 2, which both the click handler
        // and onAdClosed map to MainActivity, ThreeRunes and AllRunes; a new or reordered category
        // needs matching cases in both switches.
        CustomListAdapter customListAdapter =
                new CustomListAdapter(this, categoryNames);
        listView.setAdapter(customListAdapter);

        //After Ads closed
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Start Activity
                requestNewInterstitial();
                // Opens the activity for the position saved when the ad was shown, after a fresh
                // ad has been requested. If positionNumber held a value other than 0 to 2, closing
                // the ad would open nothing.
                switch (positionNumber) {
                    case 0: {
                        intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                    } break;
                    case 1: {
                        intent = new Intent(StartActivity.this, ThreeRunes.class);
                        startActivity(intent);
                    } break;
                    case 2: {
                        intent = new Intent(StartActivity.this, AllRunes.class);
                        startActivity(intent);
                    } break;
                }
            }
        });
        //Click on one of the items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)

            {
                // Each case follows the same rule: the ad is shown only when it has loaded,
                // showAds is true and no ad has yet been shown by this activity instance; in every
                // other case the activity starts at once. Positions outside 0 to 2 match no case
                // and do nothing.
                switch (position) {
                    case 0: {
                        //Show Ad once
                        if (mPublisherInterstitialAd.isLoaded() && showAds == true && isFirstAdsShow == true) {
                            // The activity is not started here but in onAdClosed, which reads the
                            // position saved on the next line. Clearing isFirstAdsShow makes later
                            // taps skip the ad until a new StartActivity instance is created,
                            // since the field starts as true for each instance.
                            mPublisherInterstitialAd.show();
                            positionNumber = 0;
                            isFirstAdsShow = false;
                        } else {
                            //No Ad to show - open Activity
                            intent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(intent);

                        }
                    }
                    break;
                    case 1: {
                        if (mPublisherInterstitialAd.isLoaded() && showAds == true && isFirstAdsShow == true) {
                            mPublisherInterstitialAd.show();
                            positionNumber = 1;
                            isFirstAdsShow = false;
                        } else {
                            //No Ad to show - open Activity
                            intent = new Intent(StartActivity.this, ThreeRunes.class);
                            startActivity(intent);

                        }
                    }
                    break;
                    case 2: {
                        if (mPublisherInterstitialAd.isLoaded() && showAds == true && isFirstAdsShow == true) {
                            mPublisherInterstitialAd.show();
                            positionNumber = 2;
                            isFirstAdsShow = false;
                        } else {
                            //No Ad to show - open Activity
                            intent = new Intent(StartActivity.this, AllRunes.class);
                            startActivity(intent);

                        }
                    }
                    break;
                }

            }
        });

    }
    //Request new Ads Interstitial
    private void requestNewInterstitial() {
        // Builds a request with default settings; loadAd fetches asynchronously, so isLoaded()
        // reports false until the result arrives.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherInterstitialAd.loadAd(adRequest);
    }

}
