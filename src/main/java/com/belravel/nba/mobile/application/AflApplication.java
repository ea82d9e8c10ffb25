/*
 * Sets up the whole app process. onCreate configures Firebase, modes, fragment factories, URL
 * environments, feature resolvers, ticketing and third-party analytics, in a fixed order around
 * super.onCreate(). initThirdPartyAnalytics chooses a TMMobile app from the app_id resource. It
 * then subscribes handlers on the named analytics RxBus that turn app events into TMMobile states
 * and Firebase screen_view and media events. Every Firebase event starts from getDefaultFBBundle,
 * whose placeholder values are then overwritten by event fields and metadata maps. The class also
 * answers base-class hooks for onboarding, event and media tracking and activity lifecycle, all
 * sharing mContext, fbAnalytics and the per-launch uuid.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Media;
import com.afl.afl_port.android.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nielsen.app.sdk.AppSdk;
import com.telstra.tm.android.TMMobile;
import com.telstra.tm.android.TMMobileSupportedApps;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.analytics.events.AnalyticsWebViewEvent;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventArticleViewed;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventFixture;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventGameDetail;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventPlayerDetail;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventPlayerTab;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventTeamDetail;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventTeamPlayerTab;
import com.belravel.nba.mobile.audio.FightSongUrlResolver;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.fragment.AflBoxPlayersTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflInjuriesFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflMatchFragment;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.BoxTeamsFragment;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.home.OnSplashGoneInterface;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.onboarding.AflOnboardingActivity;
import com.belravel.nba.mobile.resolvers.AflInjuriesResolver;
import com.belravel.nba.mobile.resolvers.AflMatchTeamsResolver;
import com.belravel.nba.mobile.resolvers.AflMediaItemActionResolver;
import com.belravel.nba.mobile.resolvers.AflPlayerResolver;
import com.belravel.nba.mobile.resolvers.AflTeamResolver;
import com.belravel.nba.mobile.resolvers.ExperienceResolver;
import com.belravel.nba.mobile.resolvers.FixtureResolver;
import com.belravel.nba.mobile.resolvers.LeadersResolver;
import com.belravel.nba.mobile.resolvers.NeilsenWebViewResolver;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.GoogleCPTManager;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.NielsenPOJO;
import com.belravel.nba.mobile.util.SdkBgFgDetectionUtility;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.TaggedMediaListResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Application subclass that also receives activity lifecycle callbacks and splash notifications;
 * it registers itself for the callbacks in onCreate, and onSplashGone and most lifecycle methods
 * do nothing.
 */
public class AflApplication extends NBAMobileApplication implements Application.ActivityLifecycleCallbacks, OnSplashGoneInterface
{

    public static final String TAG = AflApplication.class.getSimpleName();
    /**
     * Application context captured at the very start of onCreate; trackEvent and every bus handler
     * pass it to getDefaultFBBundle, so it has to be set before any analytics event is published.
     */
    private Context mContext;
    /**
     * Name of the second FirebaseApp built in initFirebaseAppForPush; the same string both
     * registers that app and looks it up again, so the two uses must stay identical.
     */
    public static final String FIREBASE_APP_FOR_PUSH = "FIREBASEPUSH";

    /**
     * Created in nielsenInit only when the nielsen_app_id resource is non-empty; otherwise it
     * stays null for the whole process.
     */
    public static AppSdk mAppSdk;

    /**
     * Read once in onCreate to decide whether ModeManager is initialised; because it is static and
     * checked only there, it must be true before onCreate runs to have any effect.
     */
    public static boolean MODE_SWITCHER = false;

    /**
     * Becomes true only when nielsenInit builds an AppSdk that reports itself valid; it stays
     * false when the resource id is empty or validation fails.
     */
    public static boolean nielsenInitiliazed = false;

    /**
     * Handle to the push FirebaseApp, assigned in initFirebaseAppForPush right after that app is
     * registered.
     */
    public static FirebaseApp pushFirebaseApp;

    /**
     * Obtained in onCreate; trackEvent and every analytics bus handler log through this instance.
     */
    private FirebaseAnalytics fbAnalytics;
    /**
     * Replaced with a fresh random value each time onCreate runs and never stored, so client_ga_id
     * in getDefaultFBBundle differs between launches but stays fixed within one process.
     */
    UUID uuid;

    /**
     * Order matters. Firebase, third-party init, the mode, the autoupdate period and the push app
     * are set before super.onCreate(), so they are already in place during base setup. The rest
     * runs only after the base setup has finished.
     */
    @Override
    public void onCreate() {

        uuid = UUID.randomUUID();
        mContext = getApplicationContext();

        // Static Config flags are set here at process start, before any screen is created that
        // could read them.
        Config.useHomeTeamOnLeft = true;

        YinzThirdPartyIntegrationManager.init();

        //initialize GA
        try {
            // Options for the default FirebaseApp come from string resources; any exception in
            // this block, including FirebaseAnalytics setup, is caught and logged so start-up
            // carries on.
            FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .setProjectId(getString(R.string.project_id))
                    .setStorageBucket(getString(R.string.google_storage_bucket))
                    .build();

            // The default FirebaseApp has to exist before FirebaseAnalytics.getInstance on the
            // next line, which works against the default app.
            app = FirebaseApp.initializeApp(this, options);
            fbAnalytics = FirebaseAnalytics.getInstance(this);
            fbAnalytics.setAnalyticsCollectionEnabled(true);
            // Reports the environment description when UrlSettingsManager already has a current
            // environment at this point, and the literal PRODUCTION when it returns null.
            fbAnalytics.setUserProperty("app_environment", UrlSettingsManager.getInstance().getCurrentEnvironment(this) != null ? UrlSettingsManager.getInstance().getCurrentEnvironment(this).description : "PRODUCTION");

        } catch (Exception e)
        {
            DLog.e("Caught Firebase exception ", e);
        }

        ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-DeviceId", "");

        // Local mode built entirely from resources; it is handed to ModeManager as the local mode
        // only when MODE_SWITCHER is true.
        Mode localMode = new Mode(getString(R.string.app_id),
                getString(com.belravel.nativemedia.R.string.app_name),
                getString(R.string.base_url),
                getString(R.string.cards_url),
                getString(R.string.ad_server_url),
                getString(R.string.defaultModeTitlebarLogoUrl),
                true, false);

        if (MODE_SWITCHER)
            ModeManager.init(getApplicationContext().getString(R.string.app_modes_url), getApplicationContext(), localMode);

        // 1000*30 evaluates to 30000; assigning the static default here means it is already
        // changed when super.onCreate() runs.
        AutoupdateManager.DEFAULT_PERIOD = 1000*30;

        // Must run before super.onCreate() and only once per process, because
        // FirebaseApp.initializeApp throws if an app with the same name is already registered.
        initFirebaseAppForPush(this);
        super.onCreate();
        // From here on this object gets activity callbacks; only onActivityResumed and
        // onActivityPaused do any work.
        registerActivityLifecycleCallbacks(this);

        // set how dates should be displayed
        MediaItem.DATE_STRING_FORMAT = "d MMM, h:mm a";

        // Strategy objects are installed through static setters, so the shared factories produce
        // these app-specific fragment types; this has to happen before any game screen asks a
        // factory for a fragment.
        OverviewFragmentFactory.setCreateFragmentBehavior(new OverviewFragmentFactory.CreateFragmentBehavior()
        {
            @Override
            public Fragment createFragment(String s, boolean isParentNBA)
            {
                // The isParentNBA flag is ignored; every overview request yields an
                // AflMatchFragment for the given string.
                return AflMatchFragment.createFragment(s);
            }
        });

        BoxScoreFragmentFactory.setCreateFragmentBehavior(new BoxScoreFragmentFactory.CreateFragmentBehavior()
        {
            @Override
            public Fragment createFragment(String title)
            {
                return AflBoxPlayersTabFragment.newInstance(title);
            }
        });

        InjuriesFragmentFactory.setCreateFragmentBehavior(new InjuriesFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String url) {
                return AflInjuriesFragment.newInstance(url);
            }
        });

        TeamsFragmentFactory.setCreateFragmentBehavior(new TeamsFragmentFactory.CreateFragmentBehavior()
        {
            @Override
            public Fragment createFragment(String url, BoxScoreData.BoxState boxState) {
                return BoxTeamsFragment.newInstance(url, boxState);
            }
        });

        // Both environments are added before setCurrentEnvironment is called with this context, so
        // both are registered when the current one is set.
        UrlSettingsManager urlSettingsManager = UrlSettingsManager.getInstance();
        urlSettingsManager.addEnvironment(new Environment("TEST", "Test", getString(R.string.test_base_url)));
        urlSettingsManager.addEnvironment(new Environment("PROD", "Production", getString(R.string.base_url)));

        urlSettingsManager.setCurrentEnvironment(this);

        //custom resolvers specific to WAFL
        YCUrlResolver.get().addFeatureResolver(new FightSongUrlResolver());
        YCUrlResolver.get().addFeatureResolver(new LeadersResolver());
        YCUrlResolver.get().addFeatureResolver(new FixtureResolver());
        // AflFavoritePlayerResolver is the inner class below, bound to FAV_PLAYER. It and the
        // team, injuries and player resolvers go through addOrOverrideFeatureResolver; the
        // remaining resolvers use addFeatureResolver.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflFavoritePlayerResolver());
        YCUrlResolver.get().addFeatureResolver(new AflMatchTeamsResolver());
        // The media item resolver is an action resolver, so it goes through the action-resolver
        // method instead of the feature list.
        YCUrlResolver.get().addorOverrideActionResolver(new AflMediaItemActionResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflTeamResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflInjuriesResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflPlayerResolver());
        YCUrlResolver.get().addFeatureResolver(new ExperienceResolver());
        YCUrlResolver.get().addFeatureResolver(new NeilsenWebViewResolver());

        // Ticketing configuration takes the config base URL, the TM_CONFIG resource and the team
        // primary colour; IgniteIntegration then gets a MutableContextWrapper around this
        // application.
        TMConfigManager.init(mContext, getString(R.string.config_base_url), getString(R.string.TM_CONFIG),
                ContextCompat.getColor(this, R.color.team_primary), "");

        IgniteIntegration.initIgniteIntegration(new MutableContextWrapper(this));

        // Runs after fbAnalytics and mContext are assigned above, which the bus handlers it
        // registers depend on.
        initThirdPartyAnalytics();

        NBAHomeFragment.flipFeatureImages = true;

        // nielsenInit runs only when the nielsen_app_id resource is non-empty, leaving mAppSdk
        // null and nielsenInitiliazed false otherwise.
        if(getString(R.string.nielsen_app_id) != null && !TextUtils.isEmpty(getString(R.string.nielsen_app_id)))
        nielsenInit();

        LogoFactory.multiLeagueInit();
        // The two leagues each get their own teams config resource but share the logo directory
        // and file prefix, so logo files for both follow one naming scheme.
        LogoFactory.addLeague("AFL", getString(R.string.league_teams_config_name), getString(R.string.league_logo_directory), getString(R.string.league_logo_file_prefix));
        LogoFactory.addLeague("AFLW", getString(R.string.league_teams_config_name_aflw), getString(R.string.league_logo_directory), getString(R.string.league_logo_file_prefix));

        Config.USE_CARDS_MEDIA_OPTIONS = false;
    }

    /**
     * Hooks up SDK background and foreground handling first, then builds the metadata JSON and the
     * AppSdk. If building the JSON throws, the trace is printed and pLogMetadata is still null
     * when passed to AppSdk.
     */
    private void nielsenInit()
    {
        SdkBgFgDetectionUtility sdkBgFgDetectionUtility = new SdkBgFgDetectionUtility(this);
        sdkBgFgDetectionUtility.handleSdkLifecycleEvents();
        NielsenPOJO customObj = new NielsenPOJO();
        JSONObject pLogMetadata = null;
        try
        {
            // Metadata carries the app id and app name from resources plus fixed appversion and
            // sfcode strings.
            pLogMetadata = new JSONObject().put("appid",getString(R.string.nielsen_app_id)).put("appversion", "1.0").put("appname", getString(com.belravel.nativemedia.R.string.app_name)).put("sfcode", "dcr");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        mAppSdk = new AppSdk(getApplicationContext(), pLogMetadata, customObj);
        // isValid decides the outcome: mAppSdk is assigned either way, but only a valid SDK sets
        // nielsenInitiliazed.
        if (!mAppSdk.isValid())

        {
            Log.e("nielsen", "Failed in creating the App SDK framework");
        }
        else {
            Log.d("nielsenabcd", " App sdk initialised");
            nielsenInitiliazed = true;
        }
    }

    protected TMMobileSupportedApps getTMMobileApp() {
        return null;
    }

    /**
     * Maps the app_id resource to a TMMobileSupportedApps value. An id not listed in the switch
     * leaves tmApp null and skips TMMobile configuration, but the bus handlers below are
     * registered regardless.
     */
    protected void initThirdPartyAnalytics() {

        TMMobileSupportedApps tmApp = null;

        switch (getString(R.string.app_id)) {
            case "AFL_ADEL":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_ADELAIDE_CROWS;
                break;

            case "AFL_FRE":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_FREMANTLE;
                break;

            case "AFL_CARL":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_CARLTON_BLUES;
                break;

            case "AFL_BL":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_BRISBANE_LIONS;
                break;

            case "AFL_COLL":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_COLLINGWOOD_MAGPIES;
                break;

            case "AFL_GCFC":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_GOLD_COAST;
                break;

            case "AFL_GEEL":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_GEELONG_CATS;
                break;

            case "AFL_ESS":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_ESSENDON_BOMBERS;
                break;

            case "AFL_GWS":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_GWS;
                break;

            case "AFL_HAW":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_HAWTHORN_HAWKS;
                break;

            case "AFL_PORT":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_PORT_ADELAIDE;
                break;

            case "AFL_MELB":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_MELBOURNE_DEMONS;
                break;

            case "AFL_NMFC":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_KANGAROOS;
                break;

            case "AFL_RICH":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_RICHMOND_TIGERS;
                break;

            case "AFL_STK":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_STKILDA_SAINTS;
                break;

            case "AFL_SYD":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_SYDNEY_SWANS;
                break;

            case "AFL_WB":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_WESTERN_BULLDOGS;
                break;

            case "AFL_WCE":
                tmApp = TMMobileSupportedApps.TM_AFL_CLUB_WEST_COAST_EAGLES;
                break;

            case "AFLW_LEAGUE":
                tmApp = TMMobileSupportedApps.TM_AFLW;
                break;
        }

        // tmInitConfig is called at most once per call of this method, and only for a recognised
        // app id.
        if (tmApp != null) {
            TMMobile.tmInitConfig(getApplicationContext(), tmApp, "6.4.1", true, false);
        }

        // Register handlers for the events published on the analytics bus
        RxBus analyticsEventBus = RxBus.getNamedInstance("ANALYTICS_BUS");
        // Every handler is registered on the same named bus instance and keyed by event class, so
        // an event fires a handler only when it is published as that exact class on ANALYTICS_BUS.
        analyticsEventBus.register(AnalyticsPageViewStartEvent.class, new Action1<AnalyticsPageViewStartEvent>()
        {
            @Override
            public void call(AnalyticsPageViewStartEvent pageViewStartEvent)
            {
                String state = pageViewStartEvent.major;
                // States in this list are dropped, matched ignoring case, so both HOME and home
                // are skipped. Any other state goes to TMMobile in lower case and to Firebase as
                // screen_view with the state as screen_name.
                if (!state.equalsIgnoreCase("HOME") && !state.equalsIgnoreCase("GT_CONTAINER")
                        && !state.equalsIgnoreCase("GT_BOX") && !state.equalsIgnoreCase("GAME_MEDIA")
                        && !state.equalsIgnoreCase("INJ") && !state.equalsIgnoreCase("VOD") && !state.equalsIgnoreCase("TEAM_LIST")
                        && !state.equalsIgnoreCase("TEAM_CARDS") && !state.equalsIgnoreCase("MEDIA") && !state.equalsIgnoreCase("NEWS")
                        && !state.equalsIgnoreCase("TEAM_LEADERS"))
                {
                    DLog.v("Omniture", "page view start" + state, AnalyticsManager.LOGGING);
                    TMMobile.tmTrackState(state.toLowerCase(), null);

                    Bundle bundle = getDefaultFBBundle(mContext);
                    bundle.putString("screen_name", state);
                    fbAnalytics.logEvent("screen_view", bundle);
                    Log.d("firebase", "pgview reported to firebase: "+ state ) ;
                }
            }
        });

        // Web view pages go to Firebase only, as screen_view named by the event, with no TMMobile
        // state.
        analyticsEventBus.register(AnalyticsWebViewEvent.class, new Action1<AnalyticsWebViewEvent>() {
            @Override
            public void call(AnalyticsWebViewEvent pageViewEvent)
            {
                    Log.d("firebase","AnalyticsWebViewEvent");

                    Bundle bundle = getDefaultFBBundle(mContext);
                    bundle.putString("screen_name", pageViewEvent.name);
                    fbAnalytics.logEvent("screen_view", bundle);
            }
        });

        // Exactly one source is used, in the order data, item, videoItem; if all three are null,
        // nothing is logged. In each branch googleAnalyticsMetaData is copied last, so a metadata
        // key such as article_title overwrites both the N/A default and the value set just before.
        analyticsEventBus.register(AnalyticsEventArticleViewed.class, new Action1<AnalyticsEventArticleViewed>() {
            @Override
            public void call(AnalyticsEventArticleViewed articleViewed) {
                Log.d("abcd", "AnalyticsEventArticleViewed");
                Bundle bundle = getDefaultFBBundle(mContext);
                bundle.putString("content_type", "article");

                if (articleViewed.data != null) {
                    Iterator<String> it = articleViewed.data.googleAnalyticsMetaData.keySet().iterator();
                    String key;
                    while (it.hasNext()) {
                        key = it.next();
                        bundle.putString(key, articleViewed.data.googleAnalyticsMetaData.get(key));
                    }
                    fbAnalytics.logEvent("screen_view", bundle);

                }
                else if (articleViewed.item!=null)
                {
                    // These puts replace the N/A article placeholders from getDefaultFBBundle; the
                    // published timestamp is the formatted date and formatted time joined by one
                    // space.
                    bundle.putString("article_title",articleViewed.item.title);
                    bundle.putString("article_id", articleViewed.item.getId());
                    bundle.putString("article_published_timestamp", articleViewed.item.date_formatted + " " + articleViewed.item.time_formatted);
                    bundle.putString("article_name", articleViewed.item.author);
                    bundle.putString("content_type" ,"article");

                    Log.d("firebase articleview", articleViewed.item.title);

                    Iterator<String> it = articleViewed.item.googleAnalyticsMetaData.keySet().iterator();
                    String key;
                    while (it.hasNext()) {
                        key = it.next();
                        bundle.putString(key, articleViewed.item.googleAnalyticsMetaData.get(key));
                    }

                    fbAnalytics.logEvent("screen_view", bundle);

                }
                else if (articleViewed.videoItem != null) {
                    Log.d("abcd", " indie articleViewed.videoTitle" + articleViewed.videoItem.title);
                    // The video branch sets screen_name to /videos/ plus the title.
                    // media_ad_status is Pre Roll when ad_tag_url is non-null and No Ad otherwise,
                    // and videoDuration is turned into text with String.valueOf.
                    bundle.putString("screen_name", "/videos/" + articleViewed.videoItem.title);

                    bundle.putString("media_asset_id", articleViewed.videoItem.id);
                    bundle.putString("media_asset_title", articleViewed.videoItem.title);
                    bundle.putString("media_date", articleViewed.videoItem.date_formatted);

                    bundle.putString("media_asset_duration", String.valueOf(articleViewed.videoDuration));
                    bundle.putString("media_ad_status", articleViewed.videoItem.ad_tag_url != null ? "Pre Roll" : "No Ad");

                    Iterator<String> it = articleViewed.videoItem.googleAnalyticsMetaData.keySet().iterator();
                    String key;
                    while (it.hasNext()) {
                        key = it.next();
                        bundle.putString(key, articleViewed.videoItem.googleAnalyticsMetaData.get(key));
                    }

                    fbAnalytics.logEvent("screen_view", bundle);
                }

            }
        });
        analyticsEventBus.register(AnalyticsEventPlayerTab.class, new Action1<AnalyticsEventPlayerTab>() {
            @Override
            public void call(AnalyticsEventPlayerTab analyticsEventPlayerTab) {
                // Player tab screens use the tab text both in the /players/ path and as the
                // category parameter.
                Log.d("firebase playertab", analyticsEventPlayerTab.leaderTabText);
                Bundle bundle = getDefaultFBBundle(mContext);
                bundle.putString("screen_name", "/players/"+analyticsEventPlayerTab.leaderTabText);
                bundle.putString("category", analyticsEventPlayerTab.leaderTabText);
                fbAnalytics.logEvent("screen_view", bundle);
            }
        });
        analyticsEventBus.register(AnalyticsEventPlayerDetail.class, new Action1<AnalyticsEventPlayerDetail>() {
            @Override
            public void call(AnalyticsEventPlayerDetail analyticsEventPlayerDetail) {
                // Name and image come through data.player_card, while player_champion_id is read
                // from data itself.
                Log.d("firebase playerdetail", analyticsEventPlayerDetail.data.player_card.name);

                Bundle bundle = getDefaultFBBundle(mContext);
                bundle.putString("screen_name", "/players/profile/"+analyticsEventPlayerDetail.data.player_card.name);
                bundle.putString("content_type" ,"player");
                bundle.putString("player_champion_id", analyticsEventPlayerDetail.data.id);
                bundle.putString("player_name",  analyticsEventPlayerDetail.data.player_card.name);
                bundle.putString("image_path",  analyticsEventPlayerDetail.data.player_card.image_url);
                fbAnalytics.logEvent("screen_view", bundle);

            }
        });
        analyticsEventBus.register(AnalyticsEventFixture.class, new Action1<AnalyticsEventFixture>() {
            @Override
            public void call(AnalyticsEventFixture analyticsEventFixture) {
                Log.d("firebase fixture", analyticsEventFixture.fixtureHeading);

                Bundle bundle = getDefaultFBBundle(mContext);
                bundle.putString("screen_name", "/matches/"+analyticsEventFixture.fixtureHeading);
                fbAnalytics.logEvent("screen_view", bundle);
            }
        });
        analyticsEventBus.register(AnalyticsEventGameDetail.class, new Action1<AnalyticsEventGameDetail>() {
            @Override
            public void call(AnalyticsEventGameDetail analyticsEventGameDetail) {
               // The log line concatenates the team objects directly, but the bundle uses their
               // full_name fields. For example, tab Stats with full names A and B gives
               // screen_name /match/Stats/A vs B, and match_status is the BoxState constant's
               // name().
               Log.d("firebase gamedetail", "/match/"+analyticsEventGameDetail.tabHeading+"/"+analyticsEventGameDetail.data.homeTeam+" vs "+analyticsEventGameDetail.data.awayTeam);
               Bundle bundle = getDefaultFBBundle(mContext);
                bundle.putString("screen_name", "/match/"+analyticsEventGameDetail.tabHeading+"/"+analyticsEventGameDetail.data.homeTeam.full_name+" vs "+analyticsEventGameDetail.data.awayTeam.full_name);
                bundle.putString("content_type", "match centre");

                bundle.putString("match_champion_id", analyticsEventGameDetail.data.gameId);
                bundle.putString("match_home_team",  analyticsEventGameDetail.data.homeTeam.full_name);
                bundle.putString("match_away_team",  analyticsEventGameDetail.data.awayTeam.full_name);
                bundle.putString("match_name",  analyticsEventGameDetail.data.homeTeam.full_name + " vs " + analyticsEventGameDetail.data.awayTeam.full_name);
                bundle.putString("match_status",  analyticsEventGameDetail.data.box_state.name());

                bundle.putString("match_date",  analyticsEventGameDetail.data.date_formatted_aus);
                bundle.putString("match_time",  analyticsEventGameDetail.data.time_formatted);
                bundle.putString("venue",  analyticsEventGameDetail.data.venue);
                fbAnalytics.logEvent("screen_view", bundle);

            }
        });
        analyticsEventBus.register(AnalyticsEventTeamDetail.class, new Action1<AnalyticsEventTeamDetail>() {
            @Override
            public void call(AnalyticsEventTeamDetail analyticsEventTeamDetail) {
                Log.d("firebase teamdetail", "/teams/"+analyticsEventTeamDetail.teamName);

                Bundle bundle = getDefaultFBBundle(mContext);
                // Team screens use /teams/ plus the team name, so teamName X gives /teams/X, with
                // the name repeated as team_name.
                bundle.putString("screen_name", "/teams/"+analyticsEventTeamDetail.teamName);
                bundle.putString("content_type", "team");
                bundle.putString("team_name" , analyticsEventTeamDetail.teamName);
                fbAnalytics.logEvent("screen_view", bundle);

            }
        });
        analyticsEventBus.register(AnalyticsEventTeamPlayerTab.class, new Action1<AnalyticsEventTeamPlayerTab>() {
            @Override
            public void call(AnalyticsEventTeamPlayerTab analyticsEventTeamPlayerTab) {
                Log.d("firebase teamplayertab", "/teams/"+analyticsEventTeamPlayerTab.teamName+"/"+analyticsEventTeamPlayerTab.leaderTabText);
                Bundle bundle = getDefaultFBBundle(mContext);
                // Adds a /players/ segment between team and tab, so team X and tab Y give
                // /teams/X/players/Y.
                bundle.putString("screen_name", "/teams/"+analyticsEventTeamPlayerTab.teamName+"/players/"+analyticsEventTeamPlayerTab.leaderTabText);
                bundle.putString("content_type", "team");
                fbAnalytics.logEvent("screen_view", bundle);

            }
        });
        analyticsEventBus.register(AnalyticsVideoProgressPercentEvent.class, new Action1<AnalyticsVideoProgressPercentEvent>() {
            @Override
            public void call(AnalyticsVideoProgressPercentEvent analyticsVideoProgressPercentEvent) {

                Log.d("abcdef", "AnalyticsVideoProgressPercentEvent "+analyticsVideoProgressPercentEvent.percent);
                Bundle bundle = getDefaultFBBundle(mContext);
                bundle.putString("content_type", "video");
                // Metadata from the media item is copied before the percent check, so the bundle
                // is built even when no event is logged.
                Iterator<String> it = analyticsVideoProgressPercentEvent.mediaItem.googleAnalyticsMetaData.keySet().iterator();
                String key;
                while(it.hasNext()) {
                    key = it.next();
                    bundle.putString(key, analyticsVideoProgressPercentEvent.mediaItem.googleAnalyticsMetaData.get(key));
                }

                // Only exactly 25, 50 and 75 produce an event, checked from the highest down; any
                // other percent, such as 10 or 100, logs nothing.
                if(analyticsVideoProgressPercentEvent.percent == 75)
                   fbAnalytics.logEvent("media_threequarters", bundle);
                else if(analyticsVideoProgressPercentEvent.percent == 50)
                    fbAnalytics.logEvent("media_half", bundle);
                else if(analyticsVideoProgressPercentEvent.percent == 25)
                    fbAnalytics.logEvent("media_quarter", bundle);


            }
        });
        analyticsEventBus.register(AnalyticsVideoStartedEvent.class, new Action1<AnalyticsVideoStartedEvent>() {
            @Override
            public void call(AnalyticsVideoStartedEvent analyticsVideoStartedEvent) {
               Bundle bundle = getDefaultFBBundle(mContext);
               Log.d("firebase ", "AnalyticsVideoStartedEvent "+analyticsVideoStartedEvent.title);

                // Live streams log livestream_started with the title and never copy metadata;
                // on-demand videos log media_started and copy metadata only when the map is
                // non-empty.
                if(analyticsVideoStartedEvent.isLive)
                {
                    bundle.putString("content_type","livestream");
                    bundle.putString("livestream_name",analyticsVideoStartedEvent.title);
                    fbAnalytics.logEvent("livestream_started", bundle);
                }
                else
                {
                    bundle.putString("content_type","video");
                    bundle.putString("video_name",analyticsVideoStartedEvent.title);

                    if(analyticsVideoStartedEvent.video.googleAnalyticsMetaData.size()!=0)
                    {
                        Iterator<String> it = analyticsVideoStartedEvent.video.googleAnalyticsMetaData.keySet().iterator();
                        String key;
                        while(it.hasNext()) {
                            key = it.next();
                            bundle.putString(key, analyticsVideoStartedEvent.video.googleAnalyticsMetaData.get(key));
                        }
                    }
                    fbAnalytics.logEvent("media_started", bundle);
                }


            }
        });

        analyticsEventBus.register(AnalyticsVideoProgressEvent.class, new Action1<AnalyticsVideoProgressEvent>() {
            @Override
            public void call(AnalyticsVideoProgressEvent analyticsVideoProgressEvent) {
                Bundle bundle = getDefaultFBBundle(mContext);
                // Always reported as a livestream named by the event id, with a fixed
                // livestream_position string instead of a value taken from the event.
                bundle.putString("content_type","livestream");
                bundle.putString("livestream_name",analyticsVideoProgressEvent.id);
                bundle.putString("livestream_position","60");

                fbAnalytics.logEvent("livestream_progress", bundle);
            }
        });


        analyticsEventBus.register(AnalyticsVideoCompletedEvent.class, new Action1<AnalyticsVideoCompletedEvent>()
        {
            @Override
            public void call(AnalyticsVideoCompletedEvent analyticsVideoCompletedEvent) {
                Log.d("firebase","AnalyticsVideoCompletedEvent");
                Bundle bundle = getDefaultFBBundle(mContext);
                // Mirrors the started handler: livestream_end with the name for live content,
                // otherwise media_finished with the name and any metadata.
                if(analyticsVideoCompletedEvent.isLive)
                {
                    bundle.putString("content_type","livestream");
                    bundle.putString("livestream_name",analyticsVideoCompletedEvent.videoName);
                    fbAnalytics.logEvent("livestream_end", bundle);
                }
                else
                {
                    bundle.putString("content_type","video");
                    bundle.putString("video_name",analyticsVideoCompletedEvent.videoName);

                    if(analyticsVideoCompletedEvent.mediaItem.googleAnalyticsMetaData.size()!=0)
                    {
                        Iterator<String> it = analyticsVideoCompletedEvent.mediaItem.googleAnalyticsMetaData.keySet().iterator();
                        String key;
                        while(it.hasNext()) {
                            key = it.next();
                            bundle.putString(key, analyticsVideoCompletedEvent.mediaItem.googleAnalyticsMetaData.get(key));
                        }
                    }
                    fbAnalytics.logEvent("media_finished", bundle);
                }



            }
        });

        analyticsEventBus.register(AnalyticsVideoExitedEvent.class, new Action1<AnalyticsVideoExitedEvent>() {
            @Override
            public void call(AnalyticsVideoExitedEvent analyticsVideoExitedEvent) {

                Log.d("firebase", "AnalyticsVideoExitedEvent");

                Bundle bundle = getDefaultFBBundle(mContext);
                // The exit event sends media_end with the default bundle plus the item's metadata
                // and no content_type field.
                Iterator<String> it = analyticsVideoExitedEvent.mediaItem.googleAnalyticsMetaData.keySet().iterator();
                String key;
                while(it.hasNext()) {
                    key = it.next();
                    bundle.putString(key, analyticsVideoExitedEvent.mediaItem.googleAnalyticsMetaData.get(key));
                }
                fbAnalytics.logEvent("media_end", bundle);
            }
        });

    }
    @Override
    public Intent getOnboardingIntent(Context context)
    {
        // Base-class hook giving the onboarding screen for this app.
        return new Intent(context, AflOnboardingActivity.class);
    }

    private FirebaseApp app;

    /**
     * These strings are the preferences file name and key, not display text; changing either makes
     * onboardingNeedsShown return true again on existing installs.
     */
    public static final String ONBOARDING_PREFS_FILE_NAME = "WAFL Obboarding pefs file name";
    public static final String ONBOARDING_SHOWN_VALUE = "wafle onbaording show to user";

    @Override
    public boolean onboardingNeedsShown()
    {
        // A missing key reads as false, so onboarding is needed on first launch until
        // onboardingShown stores true.
        return !getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(ONBOARDING_SHOWN_VALUE, false);
    }

    public void onboardingShown()
    {
        // commit() writes synchronously, so onboardingNeedsShown called right afterwards already
        // returns false.
        getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(ONBOARDING_SHOWN_VALUE, true).commit();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // On every activity resume, TMMobile collects lifecycle data for that activity.
        TMMobile.tmCollectLifecycleData(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Fully qualified because the app's own Config class is imported; collection is paused on
        // every activity pause and collected again on the next resume.
        com.adobe.mobile.Config.pauseCollectingLifecycleData();
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onSplashGone(Activity activity, int type) {

    }

    /**
     * Matches on the lower-cased name, so Home:Latest hits the home:latest case. Each case sends a
     * TMMobile state, a Firebase screen_view or both, and some use a different label, such as
     * scores:home tracked as fixture & results:home. sso_landing does nothing and unknown names
     * are only logged.
     */
    @Override
    public void trackEvent(String eventName) {

        String lowerEventName = eventName.toLowerCase();
        Log.d("omniture event", ""+lowerEventName);

        // Built for every call, even for cases that never log to Firebase, so each Firebase case
        // only adds its own keys.
        Bundle bundle = getDefaultFBBundle(mContext);
        switch (lowerEventName) {
            case "menu":
                TMMobile.tmTrackState("menu", null);
                break;
            case "intro screen update":
                TMMobile.tmTrackState("intro screen update", null);
                break;
            case "home:w story":
                TMMobile.tmTrackState("home:w story", null);
                bundle.putString("screen_name", "/home/w story");
                fbAnalytics.logEvent("screen_view", bundle);
                break;

            case "home:latest":
                TMMobile.tmTrackState("home:latest", null);
                bundle.putString("screen_name", "/home/latest");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            case "home:genw":
                TMMobile.tmTrackState("home:genw", null);
                bundle.putString("screen_name", "/home/genw");
                fbAnalytics.logEvent("screen_view", bundle);
                break;

            case "home:featured":
                TMMobile.tmTrackState("home:featured", null);
                bundle.putString("screen_name", "/home/featured");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            case "social:home":
                TMMobile.tmTrackState("social:home", null);
                break;
            // stand reports only to Firebase, as /ladder, while standings further down reports
            // only to TMMobile, as ladder:home.
            case "stand":
                bundle.putString("screen_name", "/ladder");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            case "scores:home":
                TMMobile.tmTrackState("fixture & results:home", null);
                break;
            case "featured:home":
                TMMobile.tmTrackState("featured:home", null);
                break;
            case "news:video":
                TMMobile.tmTrackState("news:video", null);
                bundle.putString("screen_name", "/news/videos");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            case "news:all":
                TMMobile.tmTrackState("news:all", null);
                bundle.putString("screen_name", "/news/all");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            case "news:news":
                TMMobile.tmTrackState("news:news", null);
                bundle.putString("screen_name", "/news/articles");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            case "news:home":
                TMMobile.tmTrackState("news:home", null);
                break;
            case "player:list":
                TMMobile.tmTrackState("player:list", null);
                break;
            case "push_settings" : {
                bundle.putString("screen_name", "/settings/push_settings");
                bundle.putString("content_type", "settings");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            }
            case "match centre:pre match:news":
                TMMobile.tmTrackState("match centre:pre match:news", null);
                break;
            case "match centre:pre match:team:field":
                TMMobile.tmTrackState("match centre:pre match:team:field", null);
                break;
            case "match centre:pre match:team:list":
                TMMobile.tmTrackState("match centre:pre match:team:list", null);
                break;
            case "match centre:live match:news":
                TMMobile.tmTrackState("match centre:live match:news", null);
                break;
            case "match centre:live match:commentary":
                TMMobile.tmTrackState("match centre:live match:commentary", null);
                break;
            case "match centre:live match:team:field":
                TMMobile.tmTrackState("match centre:live match:team:field", null);
                break;
            case "match centre:live match:team:list":
                TMMobile.tmTrackState("match centre:live match:team:list", null);
                break;

            case "match centre:post match:news":
                TMMobile.tmTrackState("match centre:post match:news", null);
                break;
            case "match centre:post match:team:field":
                TMMobile.tmTrackState("match centre:post match:team:field", null);
                break;
            case "match centre:post match:team:list":
                TMMobile.tmTrackState("match centre:post match:team:list", null);
                break;
            case "match centre:post match:commentary":
                TMMobile.tmTrackState("match centre:post match:commentary", null);
                break;

            case "more":
            {
                Log.d("abcd"," more");
                bundle.putString("screen_name", "/more_menu");
                fbAnalytics.logEvent("screen_view", bundle);
                TMMobile.tmTrackState("more", null);
            }
            break;
            case "sso_landing":
                break;

            // Reached when a mixed-case activity-style name is passed, since the switch compares
            // the lower-cased form; only Firebase gets the login landing screen.
            case "waflssolandingactivity" :
            {
                bundle.putString("screen_name", "/settings/Login_landing");
                bundle.putString("content_type", "login");
                fbAnalytics.logEvent("screen_view", bundle);
                break;
            }

            case "settings": {
                TMMobile.tmTrackState("settings", null);
                bundle.putString("content_type", "settings");
                bundle.putString("screen_name", "/settings");
                fbAnalytics.logEvent("screen_view", bundle);

            }
            break;

            // teams is the one screen_name here without a leading slash.
            case "teams":
                TMMobile.tmTrackState("teams", null);
                bundle.putString("content_type" ,"team");
                bundle.putString("screen_name","teams");
                fbAnalytics.logEvent("screen_view", bundle);
            break;

            // fight_song is tracked under the capitalised label Club Song, unlike the lower-case
            // labels elsewhere.
            case "fight_song":
                TMMobile.tmTrackState("Club Song", null);
                break;

             case "sched_cal":
                TMMobile.tmTrackState("team calendar:home", null);
                break;

            case "standings":
                TMMobile.tmTrackState("ladder:home", null);
                break;

            default:
                Log.d("firebase",eventName+" not reported via trackevent");
        }
    }

    /**
     * Opens a Media session with the settings TMMobile.tmConfigureVODTracking builds from the id,
     * total length, offset and content type; trackMediaEvent then drives playback by media name.
     */
    @Override
    public void startTrackingMediaItem(String uniqueItemIdForMedia, double totalSeconds, String trackOffsetInMs, String contentType)
    {
        Media.open(TMMobile.tmConfigureVODTracking(uniqueItemIdForMedia, totalSeconds, trackOffsetInMs, contentType), null);

    }

    @Override
    public void trackMediaEvent(String eventName, String mediaItemName, double timePlayedInSeconds) {
        // Names are matched exactly and case-sensitively. CLOSE calls complete, then stop, then
        // close, in that order, and any other name is ignored.
        switch (eventName) {
            case "PLAY":
                Media.play(mediaItemName, timePlayedInSeconds);
                break;
            case "STOP":
                Media.stop(mediaItemName, timePlayedInSeconds);
                break;
            case "CLOSE":
                Media.complete(mediaItemName, timePlayedInSeconds);
                Media.stop(mediaItemName, timePlayedInSeconds);
                Media.close(mediaItemName);
                break;

            default:
                break;
        }
    }

    @Override
    public void trackEventWithExtras(String eventName, ArrayList<String> extras) {
        // The menu event is dropped here, before any TMMobile call.
        if("menu".equals(eventName))
            return;

        // extras hold alternating key/value pairs
        HashMap<String, Object> eventObj = new HashMap<>();

        // Even indexes are keys and the next item is the value. Five items a, 1, b, 2, c give a
        // mapped to 1 and b mapped to 2, and the trailing c is ignored. An empty list sends an
        // empty map, because size() - 1 is -1.
        for (int i = 0; i < extras.size() - 1; i += 2) {
            eventObj.put(extras.get(i), extras.get(i+1));
        }

        TMMobile.tmTrackState(eventName, eventObj);
    }

    @Override
    public void setLocation(Location location) {
        // Passes the location to Analytics.trackLocation with no extra data.
        Analytics.trackLocation(location, null);
    }

    @Override
    public void loadConfig() {
        // load Google CPT Manager
        GoogleCPTManager.init(this);
        // The CPT manager is set up and installed as the menu's ad extras provider before
        // super.loadConfig(), so it is already in place while the base configuration loads.
        YinzMenuActivity.adExtrasInterface = new GoogleCPTManager();

        super.loadConfig();
    }

    /**
     * Reuses TaggedMediaListResolver unchanged, except that it answers only the FAV_PLAYER
     * feature; onCreate registers it with addOrOverrideFeatureResolver.
     */
    class AflFavoritePlayerResolver extends TaggedMediaListResolver {

        @Override
        public String[] getFeatures() {
            return new String[]{"FAV_PLAYER"};
        }
    }

    @Override
    public boolean usesMediaEndlessScroll()
    {
        return true;
    }

    /**
     * Every Firebase event starts from this bundle: fixed identity fields plus N/A placeholders
     * for media and article fields, which handlers overwrite with putString. site_section is read
     * from YinzMenuActivity at call time, so it reflects the section current when the event is
     * logged.
     */
    public Bundle getDefaultFBBundle(Context context)
    {
        Bundle bundle = new Bundle();
        bundle.putString("platform_type", "app");
        bundle.putString("app_name", context.getString(com.belravel.nativemedia.R.string.app_name));
        bundle.putString("site_section", YinzMenuActivity.SITE_SECTION);
        bundle.putString("client_ga_id", uuid.toString());
        bundle.putString("user_id", "N/A");
        // Whole seconds by integer division, so 1234567 ms becomes 1234.
        bundle.putString("time_stamp", String.valueOf(System.currentTimeMillis() / 1000L));

        bundle.putString("media_id", "N/A");
        bundle.putString("media_title", "N/A");
        bundle.putString("media_delivery", "N/A");
        bundle.putString("media_published_timestamp", "N/A");
        bundle.putString("media_duration", "N/A");
        bundle.putString("media_program_collection", "N/A");
        bundle.putString("media_program_type", "N/A");

        bundle.putString("article_title", "N/A");
        bundle.putString("article_id", "N/A");
        bundle.putString("article_published_timestamp", "N/A");
        bundle.putString("article_name", "N/A");

        return bundle;
    }

    /**
     * Registers a second, named FirebaseApp from the separate yc_ resources, so its settings stay
     * apart from the default analytics app, then fetches it back by FIREBASE_APP_FOR_PUSH into
     * pushFirebaseApp.
     */
    private static void initFirebaseAppForPush(Context context) {
        FirebaseApp.initializeApp(context,
                new FirebaseOptions.Builder()
                        .setApplicationId(context.getResources().getString(R.string.yc_google_app_id))
                        .setApiKey(context.getResources().getString(R.string.yc_google_api_key))
                        .setDatabaseUrl(context.getResources().getString(R.string.yc_firebase_database_url))
                        .setProjectId(context.getResources().getString(R.string.yc_firebase_project_id))
                        .build(),
                FIREBASE_APP_FOR_PUSH);


        pushFirebaseApp = FirebaseApp.getInstance(FIREBASE_APP_FOR_PUSH);
        Log.d("abcd", " firebase initialized");
    }

}
