/*
 * A hidden debug screen that toggles preview mode, ads test mode and a transparent title bar
 * style, and shows read-only status for account sign-in, push registration, location access,
 * geofences, notification tags and a geofence event log. The toggles live in static fields that
 * stay false until initPreviewMode copies their stored values from the default shared preferences.
 * onCreate reads those fields to set each switch, and each switch listener writes the new value
 * back to the field. The save switch decides whether changes to preview and ads mode are also
 * written to preferences. A successful CMS logout closes the screen.
 */
package com.belravel.nba.mobile.settings.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.settings.events.InPreviewEvent;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.ArrayList;
import java.util.Set;

/**
 * Debug settings that aren't likely needed by the end user
 */
public class HiddenSettingsActivity extends ComponentActivity {

    private View loginGroup;
    private View settings;
    /**
     * The preview, saved and ads keys are written only while the save switch is on, and all three
     * are removed together when it is turned off.
     */
    private static final String KEY_PREVIEW_MODE_SAVED = "preview_mode_is_saved_cms";
    private static final String KEY_PREVIEW_MODE_ENABLED = "preview_mode_is_enabled_cms";
    private static final String KEY_YC_ADS_ENABLED = "yc_ads_are_enabled_cms";
    /**
     * Unlike the other three keys, the title bar key is written on every toggle, whatever the save
     * switch says.
     */
    private static final String KEY_YC_TRANSPARENT_TITLEBAR_STYLE = "yc_transparent_titlebar_style";
    private EditText passwordField;


    /**
     * These are process-wide statics, so a value set by a switch here outlives the activity until
     * the process ends or initPreviewMode reloads it.
     */
    public static boolean isInPreviewMode;
    public static boolean isPreviewModeSaved;
    public static boolean isInAdsTestMode;

    /**
     * Each flag defaults to false, so a key removed by the save switch reads back as off on the
     * next load. The title bar flag is stored in YinzMenuActivity rather than in this class.
     */
    public static void initPreviewMode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        isInPreviewMode = prefs.getBoolean(KEY_PREVIEW_MODE_ENABLED, false);
        isPreviewModeSaved = prefs.getBoolean(KEY_PREVIEW_MODE_SAVED, false);
        isInAdsTestMode = prefs.getBoolean(KEY_YC_ADS_ENABLED, false);
        YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR =
                prefs.getBoolean(KEY_YC_TRANSPARENT_TITLEBAR_STYLE, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_settings_activity);
        settings = findViewById(R.id.hidden_settings);
        ViewGroup test_ad_enable = findViewById(R.id.test_ad_enable_container);
        Button refreshSegmentation = findViewById(R.id.refresh_segmentation);
        Button cmsLogout = findViewById(R.id.cms_logout);
        // The workflow status flag is kept in its own private preferences file, apart from the
        // default preferences. It is set to true the first time this screen opens and left
        // unchanged after that.
        SharedPreferences analytics_prefs = getSharedPreferences("Application preview Preferences Filename", Context.MODE_PRIVATE);
        if (!analytics_prefs.getBoolean("Application preview mode workflow status", false)) {
            analytics_prefs.edit().putBoolean("Application preview mode workflow status", true).apply();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor cmsEditor = prefs.edit();
        String advancedSettingsType = null;
        // The settings type comes from a query parameter on the CMS auth response Uri. If the
        // extra or the Uri is missing, the type stays null.
        if (getIntent().hasExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE)) {
            Uri cmsResponse = getIntent().getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE);
            if (cmsResponse != null) {
                advancedSettingsType = cmsResponse.getQueryParameter("advancedSettingsType");
            }
        }

        // The ads test controls are shown only when the type names SUPERUSER. The value is
        // upper-cased before the enum lookup, so "superuser" also matches; an empty or null type
        // hides them.
        if (TextUtils.isEmpty(advancedSettingsType)
                || CMSAuthManager.AdvancedSettingsType.valueOf(advancedSettingsType.toUpperCase())
                != CMSAuthManager.AdvancedSettingsType.SUPERUSER) {
            test_ad_enable.setVisibility(View.GONE);
        } else {
            test_ad_enable.setVisibility(View.VISIBLE);
        }

        // The launcher is registered in onCreate, before the activity starts, as the activity
        // result API requires. Only a RESULT_OK result from the logout flow finishes this screen.
        ActivityResultLauncher<Intent> startForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        finish();
                    }
                });

        cmsLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cmsLogout builds the Intent that is launched here, and its result goes to the
                // callback registered above.
                startForResult.launch(CMSAuthManager.INSTANCE.cmsLogout(HiddenSettingsActivity.this));
            }
        });

        refreshSegmentation.setOnClickListener(view -> YCUrlResolver.get().resolveUrl("yc://action/SEGMENTATION_REFRESH", HiddenSettingsActivity.this));

        Switch previewSwitch = findViewById(R.id.hidden_settings_preview_switch);
        previewSwitch.setChecked(isInPreviewMode);
        // Each toggle posts an InPreviewEvent on RxBus so that subscribers can react to the new
        // mode. The value is persisted only when save mode is already on.
        previewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isInPreviewMode = isChecked;
            RxBus.getInstance().post(new InPreviewEvent());
            if (isPreviewModeSaved) {
                cmsEditor.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode).apply();
            }
        });
        Switch saveSwitch = findViewById(R.id.hidden_settings_save_switch);
        saveSwitch.setChecked(isPreviewModeSaved);
        // Turning save on writes the current preview, saved and ads values in one commit, so the
        // state in memory becomes persistent. Turning it off removes those keys, and
        // initPreviewMode then falls back to false. The title bar key is left alone in both cases.
        saveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPreviewModeSaved = isChecked;
            if (isPreviewModeSaved) {
                cmsEditor.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode)
                        .putBoolean(KEY_PREVIEW_MODE_SAVED, isPreviewModeSaved)
                        .putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode)
                        .apply();
            } else {
                cmsEditor.remove(KEY_PREVIEW_MODE_ENABLED)
                        .remove(KEY_PREVIEW_MODE_SAVED)
                        .remove(KEY_YC_ADS_ENABLED)
                        .apply();
            }
        });
        Switch transparentTitlebarSwitch = findViewById(R.id.hidden_settings_transparent_titlebar_switch);
        transparentTitlebarSwitch.setChecked(YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR);
        transparentTitlebarSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR = isChecked;
            cmsEditor.putBoolean(KEY_YC_TRANSPARENT_TITLEBAR_STYLE, isChecked).apply();
        });

        Switch adsSwitch = findViewById(R.id.hidden_settings_ads_switch);
        adsSwitch.setChecked(isInAdsTestMode);
        // Ads mode follows the same rule as preview mode and is persisted only while save is on.
        // Either branch then sets the app id, rereads the base URL from BaseConfig and calls
        // resetAdsMap after both fields are set.
        adsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isInAdsTestMode = isChecked;
            if (isPreviewModeSaved) {
                cmsEditor.putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode).apply();
            }
            if (isInAdsTestMode) {
                // In test mode the app id is the fixed "YC_ADS". Otherwise it is restored from the
                // app_id string resource.
                AdService.PARAM_VALUE_APP_ID = "YC_ADS";
                AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();

                AdService.resetAdsMap();
            } else {
                AdService.PARAM_VALUE_APP_ID = getResources().getString(R.string.app_id);
                AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();
                AdService.resetAdsMap();
            }
        });

        /**** CLEAR ONBOARD ****/
        RelativeLayout clear = findViewById(R.id.clear_onboarding_text);
        // This wipes every entry in the onboarding preferences file, not just one key. The local
        // variable named settings hides the field of the same name.
        clear.setOnClickListener(view -> {
            SharedPreferences settings = getSharedPreferences(AflApplication.ONBOARDING_PREFS_FILE_NAME, MODE_PRIVATE);
            settings.edit().clear().apply();
        });
        /**** CLEAR ONBOARD ****/


        /**** SERVER AUTH ****/
        TextView s = findViewById(R.id.hidden_settings_sso_server_auth_status);
        // The sign-in status, ticket and YinzId are filled in only for an authenticated user.
        // Otherwise the status view keeps its layout text and the other two stay as the layout
        // sets them. The variable s is reused to point at each view in turn.
        if (BelravelAccountManager.isUserAuthenticated()) {
            s.setText(getString(R.string.settings_log_in_text));
            s.setTextColor(Color.GREEN);
            s = findViewById(R.id.hidden_settings_sso_server_ticket);
            s.setText(getString(R.string.hidden_settings_sso, BelravelAccountManager.getCachedAccessTicket()));
            s.setVisibility(View.VISIBLE);
            s = findViewById(R.id.hidden_settings_sso_server_yinzid);
            s.setText(getString(R.string.hidden_settings_yinzid, BelravelAccountManager.getYinzId()));
            s.setVisibility(View.VISIBLE);
        }
        // The device token row does not depend on sign-in; it is shown whenever a non-empty token
        // exists.
        if (!TextUtils.isEmpty(BelravelAccountManager.getDeviceToken())) {
            s = findViewById(R.id.hidden_settings_sso_server_device_token);
            s.setText(getString(R.string.hidden_settings_deviceid, BelravelAccountManager.getDeviceToken()));
            s.setVisibility(View.VISIBLE);
        }
        /**** SERVER AUTH ****/


        /**** PUSH SERVER ID ****/
        TextView pid = findViewById(R.id.hidden_settings_push_server_id);
        // Both push values are read from static fields on BetterC2DMManager when the screen is
        // created, so they are not refreshed while it stays open.
        s = findViewById(R.id.hidden_settings_push_server_token);
        pid.setText(getString(R.string.hidden_settings_pushid, BetterC2DMManager.REGISTRATION_KEY));
        s.setText(getString(R.string.hidden_settings_push_token, BetterC2DMManager.REGISTRATION_DEVICE_ID));
        /**** PUSH SERVER ID ****/


        /**** LOCATION PERMISSION ****/
        TextView lp = findViewById(R.id.hidden_settings_location_permission);
        // The row shows "yes" only when both fine and background location are granted; if either
        // one is missing it shows a red "no".
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lp.setTextColor(Color.GREEN);
            lp.setText(getString(R.string.yes));
        } else {
            lp.setTextColor(Color.RED);
            lp.setText(getString(R.string.no));
        }
        /**** LOCATION PERMISSION ****/


        /**** LOCATION SETTINGS ****/
        boolean wifi = YinzLocationManager.networkEnabled();
        boolean gps = YinzLocationManager.gpsEnabled();
        TextView loc = findViewById(R.id.hidden_settings_location_services);

        // Four cases are checked: neither provider gives red "no", both give green, and exactly
        // one gives yellow with that provider's label. For example, network on and GPS off gives
        // the yellow wifi label.
        if (!wifi && !gps) {
            loc.setTextColor(Color.RED);
            loc.setText(getString(R.string.no));
        } else if (wifi && gps) {
            loc.setTextColor(Color.GREEN);
            loc.setText(getString(R.string.hidden_settings_gps_wifi));
        } else if (wifi && !gps) {
            loc.setTextColor(Color.YELLOW);
            loc.setText(getString(R.string.hidden_settings_wifi));
        } else if (gps && !wifi) {
            loc.setTextColor(Color.YELLOW);
            loc.setText(getString(R.string.hidden_settings_gps));
        }
        /**** LOCATION SETTINGS ****/


        /**** LOCATION ALERTS ****/
        loc = findViewById(R.id.hidden_settings_location_alerts);
        // Green or red here reflects only whether geofenced push is enabled, not the location
        // permission shown above.
        if (BetterC2DMManager.geofencedPushEnabled(this)) {
            loc.setTextColor(Color.GREEN);
            loc.setText(getString(R.string.yes));
        } else {
            loc.setTextColor(Color.RED);
            loc.setText(getString(R.string.no));
        }
        /**** LOCATION ALERTS ****/

        GeofenceConfig currentConfig = GeofenceManager.getCurrentConfig(this);
        // With no stored geofence config, the geofence list stays empty.
        if (currentConfig != null) {
            /**** GEOFENCES ****/
            ViewGroup list = findViewById(R.id.hidden_settings_geofence_list);
            TextView v;
            Set<YCGeofence> entered = currentConfig.getEnteredGeofences();
            // Each geofence gets its own row, green if it is in the entered set and red otherwise.
            // The contains check relies on YCGeofence equality.
            for (YCGeofence geo : currentConfig.getAllGeofences()) {
                v = new FontTextView(this);
                v.setText(geo.name + "  ");
                if (entered.contains(geo)) {
                    v.setTextColor(Color.GREEN);
                } else {
                    v.setTextColor(Color.RED);
                }
                list.addView(v);
            }
            /**** GEOFENCES ****/
        }


        /**** ACTIVE GEO TAGS ****/
        ViewGroup taglist = findViewById(R.id.hidden_settings_geotag_list);
        TextView v;

        Set<String> geoTags = BetterC2DMManager.getGeofenceTags();
        // The list starts as a copy of the main tag data, and each team's tags are appended after
        // it. The same tag can therefore appear more than once. Team data that is null is skipped.
        ArrayList<NotificationTag> allTags = new ArrayList<>(BetterC2DMManager.getTagData());
        if (BetterC2DMManager.getAllTeamsTagData() != null) {
            for (NotificationTags ntags : BetterC2DMManager.getAllTeamsTagData()) {
                allTags.addAll(ntags);
            }
        }

        for (NotificationTag tag : allTags) {
            v = new FontTextView(this);
            v.setText(tag.tag_id + "  ");
            // A tag is red only if it is disabled and its id is not among the geofence tags. For
            // example, a disabled tag whose id is in geoTags still shows green.
            if (!tag.enabled && !geoTags.contains(tag.tag_id)) {
                v.setTextColor(Color.RED);
            } else {
                v.setTextColor(Color.GREEN);
            }
            taglist.addView(v);
        }

        /**** ACTIVE GEO TAGS ****/


        /**** EVENT LOG ****/
        TextView el = findViewById(R.id.hidden_settings_geopush_event_log);
        // The event log is shown as a single string exactly as GeofenceManager formats it, with no
        // further parsing.
        String events = GeofenceManager.getEventsString(this);
        el.setText(events);
        /**** EVENT LOG ****/
    }
}
