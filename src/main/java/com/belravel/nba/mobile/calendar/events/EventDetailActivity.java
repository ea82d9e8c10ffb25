/*
 * Shows one calendar event's detail screen. onCreate reads launch parameters and any saved state,
 * and loadWithNode builds an EventDetailData from a metadata node while loadRequired asks for a
 * load only when no data is held. populateViews inflates the layout and binds every view field, so
 * it has to run before populate, which fills those views from the data. The date, sub-venue,
 * description, status badge, action buttons, push toggle and share button each appear only when
 * the data carries them. The push toggle sends tag changes through BetterC2DMManager, and this
 * activity's callbacks either report the new tags as an integration event or revert the toggle.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.afl.afl_port.android.R;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.IntegrationEventManager;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.YinzWebChromeClient;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.home.recycler.eventcalendarviewholders.d33.D33Analytics;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;

public class EventDetailActivity extends LoadingActivity implements BetterC2DMManager.RegistrationListener {

    /**
     * Parsed event shown on screen; it stays null until loadWithNode runs or a saved bundle
     * restores it, and loadRequired only asks for a load while it is null.
     */
    protected EventDetailData data;

    /**
     * Bundle keys shared by onSaveInstanceState, which writes them, and onCreate, which reads them
     * back after recreation.
     */
    public final static String SAVE_INSTANCE_EVENT_DATA = "Event detail Activity event data";
    public final static String SAVE_INSTANCE_EVENT_ID = "Event detail Activity event id";

    private String eventId;

    public static String EVENT_ID = "";

    ScrollView descriptionScrollView;
    public ImageView eventImageView;
    public FontTextView eventDay;
    public FontTextView eventMonth;
    public FontTextView eventTime;
    FontTextView eventState;
    public FontTextView mEventTitle;
    FontTextView mEventDescription;
    FontTextView pushTextView;
    WebView eventDescriptionHtml;
    public ImageView eventShareButton;
    View pushContainer;
    SwitchCompat pushToggle;
    /**
     * Kept in a field so onSettingsUpdateError can detach it and reattach the same listener around
     * its revert.
     */
    CompoundButton.OnCheckedChangeListener pushToggleListener;
    ViewGroup buttonsContainer;
    ViewGroup mEventNativeContainer;
    public FontTextView mEventSubVenue;

    //methods for bindings
    private void bind () {
        // Each field is looked up in the event_detail_activity layout, so this must run after
        // setContentView or findViewById returns null.
        eventImageView = findViewById(R.id.event_image);
        eventShareButton = findViewById(R.id.event_share_button);
        mEventTitle = findViewById(R.id.event_title);
        eventDay = findViewById(R.id.event_date_day);
        eventMonth = findViewById(R.id.event_date_month);
        eventTime = findViewById(R.id.event_date_time);
        descriptionScrollView = findViewById(R.id.scroll_view);
        mEventDescription = findViewById(R.id.event_description);
        eventDescriptionHtml = findViewById(R.id.event_description_html);
        mEventNativeContainer = findViewById(R.id.event_native_container);
        eventState = findViewById(R.id.event_state);
        buttonsContainer = findViewById(R.id.buttons_container);
        pushContainer = findViewById(R.id.push_parent_container);
        pushTextView = findViewById(R.id.push_tag_name);
        pushToggle = findViewById(R.id.push_tag_toggle);
        mEventSubVenue = findViewById(R.id.event_sub_venue);

    }

    /**
     * Indexed by the numeric event id minus one in getCannedLoadingId.
     */
    public static ArrayList<Integer> canned_articles = null;

    /**
     * When set, createIntent delegates to it, so another screen class can open in place of this
     * one.
     */
    public static CustomizeEventDetail customizeEventDetail;

    public interface CustomizeEventDetail {
        Intent getIntent(Context context);
    }

    /**
     * Callers should build launch intents here rather than naming this class directly, so any
     * registered customizeEventDetail takes effect.
     */
    public static Intent createIntent(Context context) {
        if (customizeEventDetail!=null)
            return customizeEventDetail.getIntent(context);
        else
            return new Intent(context, EventDetailActivity.class);
    }

    private YinzWebViewClient webViewClient;
    private YinzWebChromeClient webChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Each launch extra overrides its inherited field only when present; a missing extra
        // leaves the field as it was.
        Intent i = getIntent();
        if (i.hasExtra("YinzMenuActivity title param"))
        {
            mTitle = i.getStringExtra("YinzMenuActivity title param");
        }
        if (i.hasExtra("YinzMenuActivity major res param"))
        {
            analyticsMajorRes = i.getStringExtra("YinzMenuActivity major res param");
        }
        if (i.hasExtra("YinzMenuActivity minor res param"))
        {
            analyticsMinorRes = i.getStringExtra("YinzMenuActivity minor res param");
        }
        if (i.hasExtra("YinzMenuActivity path param"))
        {
            path = i.getStringExtra("YinzMenuActivity path param");
        }
        if (i.hasExtra("YinzMenuActivity id param"))
        {
            id = i.getStringExtra("YinzMenuActivity id param");
        }
        if (i.hasExtra("YinzMenuActivity url param"))
        {
            url = i.getStringExtra("YinzMenuActivity url param");
        }
        // The event id comes from the id extra unless a saved bundle supplies one below.
        eventId = id;
        // Restored data is non-null, so loadRequired returns false and the screen is filled from
        // the bundle without a new load.
        if (savedInstanceState != null) {
            this.data = (EventDetailData) savedInstanceState.getSerializable(SAVE_INSTANCE_EVENT_DATA);
            eventId = savedInstanceState.getString(SAVE_INSTANCE_EVENT_ID);
        }
        webChromeClient = new YinzWebChromeClient(this, true, false);
        // The share launcher reads getAnalyticsMinorString, which returns eventId, so this line
        // must follow the eventId assignment above.
        mShareLauncher = new ShareLauncher(this, getAnalyticsMajorString(), getAnalyticsMinorString());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Data is written only once loaded; eventId is always written, even when null.
        if (this.data != null) {
            savedInstanceState.putSerializable(SAVE_INSTANCE_EVENT_DATA, data);
        }
        savedInstanceState.putString(SAVE_INSTANCE_EVENT_ID, eventId);
        super.onSaveInstanceState(savedInstanceState);
    }

    private ShareLauncher mShareLauncher;

    private void onClickShare() {
        mShareLauncher.setShareData(data);
        mShareLauncher.systemShare();
    }

    @Override
    protected String getLoadingId() {
        return eventId;
    }

    @Override
    protected int getCannedLoadingId() {
        // For example, event id "3" gives index 2. A non-numeric id is logged and leaves the index
        // at 0, the first canned entry.
        int idx = 0;
        try {
         idx = Integer.parseInt(eventId)-1;
        } catch (NumberFormatException e) {
            DLog.v("Caught NFE parsing event id");
        }
        return canned_articles.get(idx);
    }

    /**
     * Replacing data here is what makes loadRequired turn false for later checks.
     */
    protected void loadWithNode(Node metadataNode)
    {
        data = new EventDetailData(metadataNode);
    }

    @Override
    protected boolean loadRequired() {
        return this.data == null;
    }

    /**
     * Populate view: set content view as event detail and bind
     * the views
     */
    @Override
    protected void populateViews() {
        setContentView(R.layout.event_detail_activity);
        bind();
    }

    @Override
    protected boolean usesRefreshButton() {
        return false;
    }

    @Override
    public String getAnalyticsMinorString() {
        // Analytics use the event id as the minor string, the same value used as the loading id.
        return eventId;
    }

    @Override
    public boolean shouldAutoupdate() {
        return false;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_event_detail;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_EVENT_DETAIL;
    }

    /**
     * Applies to the HTML description view only; the settings must be set before content is loaded
     * into it.
     */
    private void initWebSettings() {
        WebSettings webSettings = eventDescriptionHtml.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        //Enable JavaScript
        webSettings.setJavaScriptEnabled(true);
        //enable web storage
        webSettings.setDomStorageEnabled(true);
        //Set the default text size
        webSettings.setDefaultFontSize(Config.ARTICLE_TEXT_SIZE + 10);
    }

    /**
     * Cycling through all data and populating fields as needed
     * Fields not present are removed from view
     */
    @Override
    protected void populate() {
        // populate non-dynamic parts of views
        mEventTitle.setText(data.title);
        mEventTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Config.ARTICLE_TEXT_SIZE+4);

        //Initialize the description webview
        initWebSettings();

        // A new client is built on every populate call; it gets the activity title only when one
        // was passed in.
        this.webViewClient = new YinzWebViewClient(this, eventDescriptionHtml);
        if (!TextUtils.isEmpty(mTitle))
            webViewClient.setTitle(mTitle);
        eventDescriptionHtml.setWebViewClient(webViewClient);
        eventDescriptionHtml.setWebChromeClient(webChromeClient);
        // Pages in the description view can reach native code through a JavaScript object named
        // YinzNativeApplication, which works because initWebSettings enabled JavaScript.
        eventDescriptionHtml.addJavascriptInterface(new YCNativeWebInterface(this, eventDescriptionHtml), "YinzNativeApplication");


        // All three date lines come from the same date, so a parse failure or a missing date hides
        // all three together.
        if (data.date != null) {
            try {
                eventMonth.setText(DateFormatter.formatDate(data.date, DateFormatter.DATE_FORMATTER_MONTH_ONLY));
                eventDay.setText(DateFormatter.formatDate(data.date, DateFormatter.DATE_FORMATTER_DAY_ONLY));
                eventTime.setText(DateFormatter.formatDate(data.date, DateFormatter.DATE_FORMATTER_WEEK_TIME_ONLY));
            } catch (ParseException pe) {
                DLog.e("Invalid date format in Event Detail page.", pe);
                eventMonth.setVisibility(View.GONE);
                eventDay.setVisibility(View.GONE);
                eventTime.setVisibility(View.GONE);
            }
        } else {
            eventMonth.setVisibility(View.GONE);
            eventDay.setVisibility(View.GONE);
            eventTime.setVisibility(View.GONE);
        }

        //Set the sub venue
        if (!TextUtils.isEmpty(data.subVenue)) {
            mEventSubVenue.setVisibility(View.VISIBLE);
            mEventSubVenue.setText(data.subVenue);
        } else {
            mEventSubVenue.setVisibility(View.GONE);
        }

        // HTML description wins over plain info text; with HTML the native header block is shown
        // only when useNativeHeader is set.
        if (!TextUtils.isEmpty(data.descriptionHtml)) {
            if (data.useNativeHeader){
                eventImageView.setVisibility(View.VISIBLE);
                mEventNativeContainer.setVisibility(View.VISIBLE);

            } else {
                // hide the native header
                eventImageView.setVisibility(View.GONE);
                mEventNativeContainer.setVisibility(View.GONE);
            }
            descriptionScrollView.setVisibility(View.GONE);
            mEventDescription.setVisibility(View.GONE);
            eventDescriptionHtml.setVisibility(View.VISIBLE);
            // Encoding as base64 keeps characters such as # and % in the HTML from being read as
            // URL syntax by loadData; on Android getBytes uses UTF-8, matching the declared
            // charset.
            byte[] bytes = data.descriptionHtml.getBytes();
            String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            eventDescriptionHtml.loadData(base64, "text/html; charset=UTF-8", "base64");
        } else {
            eventDescriptionHtml.setVisibility(View.GONE);
            eventImageView.setVisibility(View.VISIBLE);
            mEventNativeContainer.setVisibility(View.VISIBLE);
            // With neither HTML nor info, the plain text view and its scroll view keep whatever
            // visibility the layout gives them.
            if (!TextUtils.isEmpty(data.info)) {
                mEventDescription.setText(data.info);
                mEventDescription.setVisibility(View.VISIBLE);
                descriptionScrollView.setVisibility(View.VISIBLE);
                mEventDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Config.ARTICLE_TEXT_SIZE);
            }
        }

        // The badge's own background drawable is tinted per state instead of being replaced, so
        // its shape from the layout is kept.
        Drawable statusBackground = eventState.getBackground();

        // FUTURE and UNKNOWN share the hidden badge branch; only EXPIRED and LIVE show a tinted
        // label.
        switch (data.state) {
            //set the card's status
            case FUTURE:
            case UNKNOWN:
                eventState.setVisibility(View.GONE);
                break;
            case EXPIRED:
                eventState.setVisibility(View.VISIBLE);
                DrawableCompat.setTint(statusBackground, getColor(R.color.card_h4_expired_background));
                eventState.setText(getString(R.string.card_h4_expired));
                break;
            case LIVE:
                eventState.setVisibility(View.VISIBLE);
                DrawableCompat.setTint(statusBackground, getColor(R.color.card_h4_live_background));
                eventState.setText(getString(R.string.card_h4_live));

                //Update time bar for a live event
                SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                // The time line is replaced by the end time; for example dropEndsText "Ends " and
                // an end at 19:05 give "Ends 7:05 PM", with the AM/PM marker in the device locale.
                String updatedTimeView = data.dropEndsText + sdf.format(data.endDate);
                eventTime.setText(updatedTimeView);
                break;
        }

        // Clearing first keeps a repeated populate call from stacking duplicate buttons.
        if (data.buttons != null && data.buttons.size() > 0){
            buttonsContainer.removeAllViews();
            buttonsContainer.setVisibility(View.VISIBLE);
            for (EventDetailData.Button button : data.buttons) {
                // Inflated without attaching so it can be set up fully before addView places it in
                // the container.
                ConstraintLayout buttonLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.drop_button_layout, buttonsContainer, false);
                FontTextView buttonText = buttonLayout.findViewById(R.id.drop_button);
                ImageView buttonImage = buttonLayout.findViewById(R.id.button_image);
                if (!TextUtils.isEmpty(button.imageUrl)) {
                    buttonImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(button.imageUrl).into(buttonImage);
                } else
                    buttonImage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(button.Title)) {
                    buttonText.setVisibility(View.VISIBLE);
                    buttonText.setText(button.Title);
                    buttonText.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else
                    buttonText.setVisibility(View.GONE);
                // A button without a URL is still shown, but it gets no click handler.
                if (button.ycUrl != null) {
                    buttonLayout.setOnClickListener(view -> {
                        // The click is logged with the button title and event id before any
                        // navigation.
                        D33Analytics.EventDetailPage.INSTANCE.buttonClicked(this, button.Title, data.id);
                        // use belravel url resolver
                        if (button.ycUrl.isYCLink())
                            YCUrlResolver.get().resolveUrl(button.ycUrl, this, URLResolver.LaunchType.PUSH_TOP);
                        else {
                            // launch webview with url
                            Intent intent = new Intent(this, WebActivity.class);
                            // Non-YC links open in the in-app web screen, passed through the same
                            // url extra key that onCreate reads.
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl());
                            startActivity(intent);
                        }
                    });
                }
                buttonsContainer.addView(buttonLayout);
            }
        } else
            buttonsContainer.setVisibility(View.GONE);

        // The push row needs both its label text and a tag; if either is empty it is hidden.
        if(!TextUtils.isEmpty(data.pushSwitchCopy) && !TextUtils.isEmpty(data.pushTag)){
            pushContainer.setVisibility(View.VISIBLE);
            GradientDrawable tagBackground = new GradientDrawable();
            tagBackground.setShape(GradientDrawable.RECTANGLE);
            tagBackground.setCornerRadius(UiUtils.dpToPixels(4));
            tagBackground.setStroke(UiUtils.dpToPixels(1), ContextCompat.getColor(this, R.color.card_border_color));
            tagBackground.setColor(ContextCompat.getColor(this, R.color.cards_BG_color));
            pushContainer.setBackground(tagBackground);
            pushTextView.setText(data.pushSwitchCopy);

            // The toggle starts checked when the event's tag is among the tags already registered.
            Set<String> tags = BetterC2DMManager.getAllTags();
            if ( tags.size() >0) {
                for (String t : tags) {
                    if (t.equals(data.pushTag))
                        pushToggle.setChecked(true);
                }
            }

            // Removes any listener left from an earlier populate call; setting the checked state
            // above happened while no new listener was attached, so it sends no update.
            pushToggle.setOnCheckedChangeListener(null);
            // Each user change sends the tag and its new state to BetterC2DMManager with this
            // activity as listener, and the result arrives in onSettingsUpdateSuccess or
            // onSettingsUpdateError.
            pushToggle.setOnCheckedChangeListener(pushToggleListener = (compoundButton, checked) -> {
                pushToggle.setChecked(checked);
                BetterC2DMManager.updateSetting(data.pushTag, pushToggle.isChecked(), EventDetailActivity.this, true);
            });
        } else
            pushContainer.setVisibility(View.GONE);

        // Sharing needs social data marked shareable; otherwise the share button is hidden.
        if (data.social!=null && data.social.isShareable) {
            eventShareButton.setVisibility(View.VISIBLE);
            eventShareButton.setOnClickListener(c -> {
                mShareLauncher.setShareData(data);
                D33Analytics.EventDetailPage.INSTANCE.shareEventDetailClicked(this, data.id);
                mShareLauncher.systemShare();
            });
        } else {
            eventShareButton.setVisibility(View.GONE);
        }

        // Without a title from the launch intent, the event title becomes the screen title.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = data.title;
            setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(data.imageUrl)) {
            // With no image URL the image view keeps whatever the layout shows.
            Picasso.get().load(data.imageUrl).into(eventImageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the base handling so the share launcher can react to its own
        // request codes.
        mShareLauncher.onActivityResult(requestCode, resultCode, data);
    }

    //push registration callbacks
    @Override
    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
    }

    /**
     * Registration callbacks need no handling on this screen; only the settings update callbacks
     * below act.
     */
    @Override
    public void onRegistrationError(BetterC2DMManager.C2DMCode code) {
    }

    /**
     * After a successful tag change, the current tag data is reported as a registration action
     * event.
     */
    @Override
    public void onSettingsUpdateSuccess() {
        //send the event
        IntegrationEventManager.performActionEvent("gcm tag register action type", BetterC2DMManager.getTagData());
    }

    /**
     * On failure, the toggle is flipped back with its listener detached, so the revert does not
     * send another update; the same stored listener is then reattached.
     */
    @Override
    public void onSettingsUpdateError() {
        //Display popup here to alert the user
        Popup.popup(this, getResources().getString(R.string.push_error_title), getResources().getString(R.string.push_error_message));
        //go back to previous settings, without sending them again
        pushToggle.setOnCheckedChangeListener(null);
        pushToggle.setChecked(!pushToggle.isChecked());
        pushToggle.setOnCheckedChangeListener(pushToggleListener);
    }

}
