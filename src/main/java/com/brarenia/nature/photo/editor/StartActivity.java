/*
 * Runs a start screen that lets the user pick and crop an image, shows ads, and promotes other
 * store apps. On Android 6.0 and later it first asks for storage and network permissions. It then
 * loads an interstitial and a banner ad, and sends two Volley requests: one fills six animated
 * promotion icons and the other feeds a full-screen popup. The gallery button opens a picker, and
 * the picked URI goes to a fixed-ratio crop screen, sometimes after a storage permission round
 * trip through onRequestPermissionsResult with request code 0. A successful crop stores the result
 * URI in preferences under "resulturi", opens FrameActivity and shows the interstitial if it has
 * loaded.
 */
package com.brarenia.nature.photo.editor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Volley response listeners write the promotion links and popup data into these fields, and
 * the click handlers read them later on the main thread.
 */
public class StartActivity extends AppCompatActivity {

    ImageView menu, start,like_btn;
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Holds a picked image URI only while a READ_EXTERNAL_STORAGE request with code 0 is pending,
     * so onRequestPermissionsResult can start the crop with it.
     */
    private Uri mCropImageUri;
    /**
     * Filled from the last object of the popup listing and passed together to
     * fullScreen_popup.showDialog.
     */
    private String hurryIcon, hurryLink, hurry_desc, hurryTitle;
    /**
     * Set true when a popup listing response arrives and reset to false once the popup is shown.
     */
    boolean ishurry = false;
    /**
     * Store paths for the six promotion icons, in listing order. Each stays null until
     * moreAppsWebservice parses its entry, and a null value makes the matching click handler open
     * a bundled resource string instead.
     */
    String addurl1, addurl2, addurl3, addurl4, addurl5, addurl6;
    ImageView adbtn1, adbtn2, adbtn3, adbtn4, adbtn5, adbtn6;
    boolean adsbool = false;
    /**
     * Built once in onCreate and used for both the interstitial load and the banner load.
     */
    AdRequest adRequest;
    NativeExpressAdView adView;
    Full_Exit_popup full_exit_popup;
    public Animation clockTurn;
    FullScreen_popup fullScreen_popup;
    private AdView mAdView;
    /**
     * Loaded in onCreate and shown only after a successful crop, if loading has finished by then.
     */
    private InterstitialAd mInterstitialAd;
    TextView txtHelp;
    Dialog dialog;
    TextView privancy, terms_condition,txtHelp3,contu;
    ImageView cancel,cancel3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Runtime permissions exist only from API 23. Below that the manifest grant applies, so no
        // prompt is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // The interstitial starts loading at startup so it can be ready when a crop finishes. Its
        // listener's onAdLoaded does nothing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

        });
        mAdView = findViewById(R.id.main_banner1);
        mAdView.loadAd(adRequest);

        // more_apps_call looks up icon views in the content view set above, so it must run after
        // setContentView. Both listing requests return asynchronously, after onCreate has
        // finished.
        more_apps_call();
        fullScreen_popup = new FullScreen_popup();
        fullScreenWebservice(1);
        full_exit_popup = new Full_Exit_popup();

        menu = findViewById(R.id.startmenu_btn1);
        start = findViewById(R.id.galery);
        like_btn=findViewById(R.id.like_btn);
        like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fblink)));
                startActivity(intentWebPlayStore);
            }
        });
        // The gallery button starts the pick, crop and FrameActivity chain handled in
        // onActivityResult.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectImageClick(view);
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built fresh on each tap, anchored to the tapped view, from
                // R.menu.menu.
                PopupMenu popup = new PopupMenu(getApplicationContext(), view);
                popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.item1:
                                try {
                                    // Searches the store app for the publisher's apps. If no
                                    // activity handles the market scheme, startActivity throws
                                    // ActivityNotFoundException and the same search opens as a
                                    // Google Play web page instead.
                                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio"));
                                    startActivity(intentPlayStore);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                                    startActivity(intentWebPlayStore);
                                }
                                break;
                            case R.id.item2:
                                try {
                                    // The same resource string is tried with the market scheme
                                    // prefixed first, then as a Google Play web page.
                                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentPlayStore);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentWebPlayStore);

                                }
                                break;
                            case R.id.item3:
                                privacyDialog();
                                break;
                        }
                        // Returning true marks every click as handled, including ids the switch
                        // does not match.
                        return true;
                    }
                });
                popup.show(); //showing popup menu
            }
        });
    }
    /**
     * Builds a new dialog on each call and stores it in the dialog field. The cancel button
     * dismisses whichever dialog the field holds at click time.
     */
    private void privacyDialog() {
        dialog = new Dialog(StartActivity.this);
        // With no title bar, only the popup layout is drawn on the transparent background.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, Back and outside taps leave it open, and only the
        // cancel view closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.privacy_popup);
        txtHelp = dialog.findViewById(R.id.textprivancy2);
        cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        try {
            InputStream in_s = getResources().openRawResource(R.raw.hridhan_privacy_policy);

            // The buffer is sized from available() and filled with one read, then decoded with the
            // platform default charset.
            byte[] b = new byte[in_s.available()];
            in_s.read(b);
            in_s.close();
            txtHelp.setText(new String(b));

        } catch (Exception e2) {
            // Any exception while opening or reading the resource replaces the text with this
            // message, and the dialog is still shown.
            txtHelp.setText("Error: can't show help.");
        }
        dialog.show();
    }
    /**
     * The view argument is not used. The picker's result returns to onActivityResult under
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    private void onSelectImageClick(View view) {
        CropImage.startPickImageActivity(this);
    }

    /**
     * Handles two results: the picker result, which leads to a crop, and the crop result, which
     * leads to FrameActivity. The two checks are separate ifs, each keyed on its own request code.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // When the picked image needs storage read permission, the URI is kept in
            // mCropImageUri and permission is requested with code 0; onRequestPermissionsResult
            // starts the crop once it is granted.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 0);
            } else {
                startCropImageActivity(imageUri);
            }
        }

        // The crop result is read before resultCode is checked, and only RESULT_OK continues.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // FrameActivity gets the crop output through preferences rather than the intent,
                // stored as the URI's string form under "resulturi".
                PreferenceUtil.putData(getApplicationContext()).putString("resulturi", String.valueOf(resultUri)).apply();
                Intent intent = new Intent(StartActivity.this, FrameActivity.class);
                startActivity(intent);
                // The interstitial is shown after FrameActivity is started, so it appears on top
                // of it. If it has not loaded, only a log line is written.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        }
    }

    /**
     * Opens the cropper with guidelines on, multi-touch enabled and the aspect ratio locked. Its
     * result arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setFixAspectRatio(true)
                .start(this);
    }

    //==============checking permission==================
    private boolean checkPermission() {

        // Returns true only when all five permissions are granted. A single denial, for example
        // WRITE_EXTERNAL_STORAGE, makes onCreate request the whole set again.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(),  Manifest.permission.ACCESS_NETWORK_STATE);
        int result3 = ContextCompat.checkSelfPermission(getApplicationContext(),  Manifest.permission.INTERNET);
        int result4 = ContextCompat.checkSelfPermission(getApplicationContext(),  Manifest.permission.ACCESS_WIFI_STATE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED && result4== PackageManager.PERMISSION_GRANTED;
    }

    //==============request the permissions==========

    private void requestPermission() {
        // Asks for the same five permissions checked above under PERMISSION_REQUEST_CODE, and the
        // answer arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET,WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_REQUEST_CODE);
    }
    //=================request permission result===========
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Two request codes are handled: 100 from the startup request and 0 from the picker flow
        // in onActivityResult. Any other code is ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only grantResults[0] is read, which is READ_EXTERNAL_STORAGE, the first entry in
                // the requested array. An empty result array also shows the toast.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "No Permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                // Starts the crop with the URI saved before the request. On denial nothing happens
                // and the picked image is dropped.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCropImageActivity(mCropImageUri);
                }
                break;
        }
    }

    /**
     * Only position 1 sends a request, and any other value does nothing. The response is parsed as
     * a JSON array of objects, each with icon, description, title and link strings.
     */
    private void fullScreenWebservice(final int position) {
        if (position == 1) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.hurry1),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("full ads json", response);
                            ishurry = true;
                            try {

                                JSONArray jsonArray = new JSONArray(response);
                                // An empty array skips both the loop and the popup, and ishurry
                                // stays true.
                                if (jsonArray.length() > 0) {
                                    // Each pass overwrites the four fields, so after the loop they
                                    // hold the last object's values. With three entries, the popup
                                    // uses the third one's values.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        hurryIcon = jsonObject.getString("icon");
                                        hurry_desc = jsonObject.getString("description");
                                        hurryTitle = jsonObject.getString("title");
                                        hurryLink = jsonObject.getString("link");
                                    }


                                    if (ishurry) {
                                        // Shows the popup with the values left by the loop, using
                                        // this activity as the dialog's context.
                                        fullScreen_popup.showDialog(StartActivity.this, hurryIcon, hurryLink, hurry_desc, hurryTitle);
                                        ishurry = false;
                                    }
                                }
                            } catch (JSONException e) {
                                // A response that is not a JSON array, or an object missing one of
                                // the four keys, ends parsing here and no popup is shown. Fields
                                // set by earlier passes keep their values.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Network failures are ignored, so no popup appears.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            // Each call creates a new request queue; it is not shared with moreAppsWebservice.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back shows the exit popup and this method does not
        // finish the activity.
        full_exit_popup.showDialog(StartActivity.this);
    }

    /**
     * Looks up the six promotion icons, sends the listing request, starts one shared Animation
     * instance on all six, and attaches click handlers. Handlers read the addurl fields at click
     * time, so a tap before the response arrives, or after a failed request, uses the bundled
     * fallback string.
     */
    private void more_apps_call() {
        adbtn1 = findViewById(R.id.icon11);
        adbtn2 = findViewById(R.id.icon12);
        adbtn3 = findViewById(R.id.icon13);
        adbtn4 = findViewById(R.id.icon14);
        adbtn5 = findViewById(R.id.icon15);
        adbtn6 = findViewById(R.id.icon16);
//=================animation=================
        clockTurn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_anim);
        // The request is sent before the click listeners are attached. Its response is delivered
        // later on the main thread, after this method returns.
        moreAppsWebservice(1);
        adbtn1.startAnimation(clockTurn);
        adbtn2.startAnimation(clockTurn);
        adbtn3.startAnimation(clockTurn);
        adbtn4.startAnimation(clockTurn);
        adbtn5.startAnimation(clockTurn);
        adbtn6.startAnimation(clockTurn);

        adbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null addurl means the remote listing never set this slot, so the bundled
                // resource string is opened instead. Each branch tries the market scheme first and
                // opens the link's Google Play web page when no app handles it.
                if (addurl1 == null) {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getApplicationContext().getResources().getString(R.string.goastdetect)));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getApplicationContext().getResources().getString(R.string.goastdetect)));
                        startActivity(intentWebPlayStore);
                    }
                } else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl1));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl1));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        adbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addurl2 == null) {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getApplicationContext().getResources().getString(R.string.agedetect)));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getApplicationContext().getResources().getString(R.string.agedetect)));
                        startActivity(intentWebPlayStore);
                    }
                } else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl2));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl2));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, with R.string.famelypip as the fallback when addurl3 is null.
        adbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addurl3 == null) {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getApplicationContext().getResources().getString(R.string.famelypip)));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getApplicationContext().getResources().getString(R.string.famelypip)));
                        startActivity(intentWebPlayStore);
                    }
                } else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl3));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl3));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, with R.string.shader as the fallback when addurl4 is null.
        adbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addurl4 == null) {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getApplicationContext().getResources().getString(R.string.shader)));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getApplicationContext().getResources().getString(R.string.shader)));
                        startActivity(intentWebPlayStore);
                    }
                } else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl4));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl4));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, with R.string.lovetest as the fallback when addurl5 is null.
        adbtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addurl5 == null) {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getApplicationContext().getResources().getString(R.string.lovetest)));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getApplicationContext().getResources().getString(R.string.lovetest)));
                        startActivity(intentWebPlayStore);
                    }
                } else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl5));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl5));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });
        // Same pattern, with R.string.logomaker as the fallback when addurl6 is null.
        adbtn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addurl6 == null) {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getApplicationContext().getResources().getString(R.string.logomaker)));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getApplicationContext().getResources().getString(R.string.logomaker)));
                        startActivity(intentWebPlayStore);
                    }
                } else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl6));
                        startActivity(intentPlayStore);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl6));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });
    }

    /**
     * Only position 1 sends a request. The first six array entries map in order to icons 1 through
     * 6. Each gives a link stored in addurlN and an icon URL that Picasso loads into the view,
     * sized to fit it. Entries past the sixth are ignored.
     */
    private void moreAppsWebservice(final int position) {
        if (position == 1) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.baseUrl),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Share Ads listing", response);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() > 0) {

                                    // Entries are read by fixed index. With only four entries,
                                    // getJSONObject(4) throws JSONException, so slots 1 to 4 use
                                    // the listing. Slots 5 and 6 keep their layout images and null
                                    // links, and fall back to the bundled strings.
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                    addurl1 = jsonObject1.getString("link");
                                    String add_icon1 = jsonObject1.getString("icon");

                                    Picasso.with(getApplicationContext()).load(add_icon1).fit()
                                            .into(adbtn1);

                                    JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                                    addurl2 = jsonObject2.getString("link");
                                    String add_icon2 = jsonObject2.getString("icon");
                                    Picasso.with(getApplicationContext()).load(add_icon2).fit()
                                            .into(adbtn2);

                                    JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                                    addurl3 = jsonObject3.getString("link");
                                    String add_icon3 = jsonObject3.getString("icon");
                                    Picasso.with(getApplicationContext()).load(add_icon3).fit()
                                            .into(adbtn3);

                                    JSONObject jsonObject4 = jsonArray.getJSONObject(3);
                                    addurl4 = jsonObject4.getString("link");
                                    String add_icon4 = jsonObject4.getString("icon");
                                    Picasso.with(getApplicationContext()).load(add_icon4).fit()
                                            .into(adbtn4);


                                    JSONObject jsonObject5 = jsonArray.getJSONObject(4);
                                    addurl5 = jsonObject5.getString("link");
                                    String add_icon5 = jsonObject5.getString("icon");
                                    Picasso.with(getApplicationContext()).load(add_icon5).fit()
                                            .into(adbtn5);

                                    JSONObject jsonObject6 = jsonArray.getJSONObject(5);
                                    addurl6 = jsonObject6.getString("link");
                                    String add_icon6 = jsonObject6.getString("icon");
                                    Picasso.with(getApplicationContext()).load(add_icon6).fit()
                                            .into(adbtn6);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error all six icons get bundled drawables. The links stay null,
                    // so clicks open the bundled resource strings.
                    adsbool = true;
                    adbtn1.setImageResource(R.drawable.goastdetect);
                    adbtn2.setImageResource(R.drawable.agedetect);
                    adbtn3.setImageResource(R.drawable.familypip);
                    adbtn4.setImageResource(R.drawable.shader);
                    adbtn5.setImageResource(R.drawable.lovetest);
                    adbtn6.setImageResource(R.drawable.logomaker);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            // Each call creates a new request queue, separate from the one in
            // fullScreenWebservice.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass call while the activity leaves the
        // foreground, and onResume resumes it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner before the superclass tears down the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
