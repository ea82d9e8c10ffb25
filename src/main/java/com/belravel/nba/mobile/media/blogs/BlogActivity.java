/*
 * Shows one blog or news article. The id and a GAME or STORY type come from the intent, or from
 * saved state after the activity is recreated. The loading hooks return that id and a path chosen
 * by type, and only ask for a load while no NewsData is held; a loaded node becomes NewsData.
 * populateViews inflates and binds the layout, then populate fills it and hands the data to the
 * share launcher. The type also picks the analytics resource and which titlebar, share, web and
 * refresh buttons show.
 */
package com.belravel.nba.mobile.media.blogs;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afl.afl_port.android.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.landscape.LandscapeEligibleLoadingActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageTransforms;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;
import java.util.Locale;

public class BlogActivity extends LandscapeEligibleLoadingActivity
{
	private static final int TWEET_COMPOSER_REQUEST_CODE = 100;
	
	/**
	 * Intent keys are read in onCreate; the saved-state keys are written in onSaveInstanceState
	 * and read back in onCreate.
	 */
	public static final String EXTRA_ID = "blog article extra article id";
	public static final String EXTRA_TYPE = "blog article extra type";
	public static final String SAVE_INSTANCE_BLOG_ID = "Blog Activity blog article id";
	public static final String SAVE_INSTANCE_BLOG_TYPE = "Blog Activity blog type";
	public static final String SAVE_INSTANCE_BLOG_DATA = "Blog Activity blog article mNewsData";
	
	public static final int DEFAULT_ARTICLE_TEXT_SIZE = 16;  //16dp default
	/**
	 * Shared by all instances; any value of zero or less makes populate use
	 * DEFAULT_ARTICLE_TEXT_SIZE.
	 */
	public static int ARTICLE_TEXT_SIZE = -1;
	
	/**
	 * Indexed by article id minus one in getCannedLoadingId, so it must be filled before that
	 * runs.
	 */
	public static ArrayList<Integer> canned_articles = null;
	
	View shareButton;
	private ShareLauncher mShareLauncher;
	View mWebButton;
	View mShareButton;
	FontTextView mNewsDate;
	FontTextView mNewsTime;
	FontTextView mNewsAuthor;
	FontTextView mNewsTitle;
	WebView mNewsContentHtml;
	FontTextView mNewsContent;
	FontTextView mDisclaimer;
	ImageView mNewsImage;
	private NewsData mNewsData;
	
	private BlogType type;
	
	public enum BlogType
	{
		GAME, STORY;
		
		/**
		 * Only the exact text "GAME" gives GAME; anything else, including "game", gives STORY. A
		 * null string throws NullPointerException, so the type extra must be present.
		 */
		public static BlogType fromString(String s)
		{
			if(s.equals("GAME"))
				return GAME;
			else
				return STORY;
		}
	}
	
	private String articleId;
	
	// Looks up the layout's views and wires the button click handlers
	private void bindViews()
	{
		mNewsDate = findViewById(R.id.news_date);
		mNewsTime = findViewById(R.id.news_time);
		mNewsAuthor = findViewById(R.id.news_author);
		mNewsTitle = findViewById(R.id.news_title);
		mNewsContentHtml = findViewById(R.id.news_content_html);
		mNewsContent = findViewById(R.id.news_content);
		mDisclaimer = findViewById(R.id.news_disclaimer);
		mNewsImage = findViewById(R.id.news_image);
		mWebButton = findViewById(R.id.news_web_button);
		mShareButton = findViewById(R.id.news_share_button);
		// Hooks up the @OnClick methods below; this needs the layout, which populateViews sets
		// just before calling here.
		ButterKnife.bind(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Intent values come first; saved state, when present, replaces them below.
		articleId = getIntent().getStringExtra(EXTRA_ID);
		type = BlogType.fromString(getIntent().getStringExtra(EXTRA_TYPE));
		
		if(savedInstanceState != null)
		{
			// Restored data makes loadRequired return false.
			mNewsData = (NewsData) savedInstanceState.getSerializable(SAVE_INSTANCE_BLOG_DATA);
			articleId = savedInstanceState.getString(SAVE_INSTANCE_BLOG_ID);
			type = BlogType.fromString(savedInstanceState.getString(SAVE_INSTANCE_BLOG_TYPE));
		}

	    // Created after articleId and type are settled, so it gets the restored id.
	    mShareLauncher = new ShareLauncher(this, getAnalyticsMajorString(), articleId);

		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		DLog.v("Calling Saving intances state for NewsActivity");
		// Data is saved only once loaded, while the id and type are always saved.
		if(mNewsData != null)
		{
			outState.putSerializable(SAVE_INSTANCE_BLOG_DATA, mNewsData);
		}
		outState.putString(SAVE_INSTANCE_BLOG_ID, articleId);
		// Writes the enum name, which fromString maps back to the same value.
		outState.putString(SAVE_INSTANCE_BLOG_TYPE, type.toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void populateTitlebar()
	{
		// With no title set, the article's formatted date is used, upper-cased under US locale
		// rules; mNewsData must be loaded by now.
		if(TextUtils.isEmpty(mTitle))
			mTitle = mNewsData.date_formatted.toUpperCase(Locale.US);		
		super.populateTitlebar();
		// Stories get a titlebar share icon and hide refresh; game blogs hide the in-page share
		// and web buttons and show refresh.
		if(type == BlogType.STORY)
		{
			shareButton = titlebar.setRightIconButton(R.drawable.icon_share_android, this, BaseConfig.RESOURCE_VERSION);
			View iv = shareButton.findViewById(R.id.view_button_titlebar_icon);
			iv.setContentDescription(getString(R.string.acc_titlebar_button_share));
			refreshButton.setVisibility(View.GONE);
		}
		else if(type == BlogType.GAME)
		{
			mShareButton.setVisibility(View.GONE);
			refreshButton.setVisibility(View.VISIBLE);
			mWebButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected int getLoadingPath()
	{
		switch(type)
		{
			case GAME:
				return R.string.LOADING_PATH_BLOG;
			default:
				return R.string.LOADING_PATH_NEWS;
		}
	}
	
	@Override
	protected String getLoadingId() 
	{
		return articleId;
	}

	@Override
	protected int getCannedLoadingId() 
	{
		int index;
		
		try
		{
			// Ids count from 1, so id "3" reads index 2; a non-numeric id falls back to index 0.
			index = Integer.parseInt(articleId) - 1;
		}
		catch(NumberFormatException e)
		{
			DLog.v("Caught NFE parsing article id");
			index = 0;
		}

		return canned_articles.get(index);
	}

	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}
	
	@Override
	protected void loadWithNode(Node node)
	{
		mNewsData = new NewsData(node);
	}

	//Do we need to requery the server for data, or is the data currently populated valid?
	@Override
	protected boolean loadRequired()
	{
		DLog.v(mNewsData==null ? "Data is null" : "Data NOT null: articleId: "+articleId);
		return mNewsData == null;
	}

	@Override
	protected void populateViews() {
		// Layout must be set before bindViews can find any view.
		setContentView(R.layout.blog_activity);
		bindViews();
	}
	
	@Override
	protected void populate()
	{
	    // Gives the share launcher the article so later share actions use it.
	    mShareLauncher.setShareData(mNewsData);

		// Date, time and author keep the fixed 16dp size; only headline, body and disclaimer
		// follow ARTICLE_TEXT_SIZE.
		format.formatTextView(mNewsDate, mNewsData.date, true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE);
		format.formatTextView(mNewsTime, mNewsData.time, true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE);
		format.formatTextView(mNewsAuthor, mNewsData.author, true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE);
		// The article text is ARTICLE_TEXT_SIZE, or the 16dp default while that is unset (-1);
		// the headline is 2dp larger, e.g. 18dp by default.
		int textSize = ARTICLE_TEXT_SIZE > 0 ? ARTICLE_TEXT_SIZE : DEFAULT_ARTICLE_TEXT_SIZE;
		format.formatTextView(mNewsTitle, mNewsData.headline).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize+2);
		
		format.formatTextView(this, R.id.news_content, mNewsData.story).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		// A null or empty disclaimer leaves that view as laid out.
		if(mNewsData.disclaimer != null && !"".equals(mNewsData.disclaimer))
			format.formatTextView(this, R.id.news_disclaimer, mNewsData.disclaimer, true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

		format.formatTextView(mNewsContent, mNewsData.story, true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		mNewsContent.setText(mNewsData.story);
		mNewsContent.setVisibility(View.VISIBLE);
		
		formatImage();

		// In canned mode a popup is shown; otherwise the analytics event is registered instead.
		if (Config.CANNED)
		{
			Popup.popup(this, getResources().getString(R.string.facebook_share_title), getResources().getString(R.string.facebook_share_message));
		}
		else
		{
			String minor_res = getResources().getString(R.string.analytics_event_minor_facebook_submit);
			AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), minor_res);
		}
	}
	
	private void formatImage()
	{
		// Without an image URL the image view is left untouched.
		if(!TextUtils.isEmpty(mNewsData.imageUrl))
		{
			// Posted so the transforms, which take the view, are built when the view's queue runs
			// this, after pending layout.
			mNewsImage.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Landscape adds a top crop after scaling to full width; portrait only scales.
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						Picasso.get().load(mNewsData.imageUrl).transform(ImageTransforms.fullWidth(mNewsImage)).transform(ImageTransforms.topCrop(mNewsImage)).into(mNewsImage);
					}
					else
					{
						Picasso.get().load(mNewsData.imageUrl).transform(ImageTransforms.fullWidth(mNewsImage)).into(mNewsImage);
					}
				}
			});
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result goes to the share launcher, whatever the request code.
		mShareLauncher.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.news_web_button)
	void webButtonOnClick()
	{
		Intent intent = new Intent(BlogActivity.this, WebActivity.class);
		// Passes headline, URL, analytics major resource and article id to WebActivity under its
		// extra keys.
		intent.putExtra("YinzMenuActivity title param", mNewsData.headline);
        intent.putExtra("YinzMenuActivity url param", mNewsData.storyUrl);
        intent.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_web_news));
		intent.putExtra("YinzMenuActivity minor res param",  mNewsData.id);
        startActivity(intent);
	}
	
	@OnClick(R.id.news_share_button)
	void onClickShare()
	{
	    // Hands off to the share launcher, which holds the data set in populate.
	    mShareLauncher.systemShare();
	}
	
	@Override
	protected int getAnalyticsMajorResource()
	{
		// Game blogs report under their own analytics major resource; stories use the general blog
		// one.
		switch(type)
		{
			case GAME:
				return R.string.analytics_res_major_game_blog;
			default:
				return R.string.analytics_res_major_blog;
		}
	}
	
	@Override
	public String getAnalyticsMinorString() 
	{
		// Events are tagged with the article id, the same value used as the loading id.
		return articleId;
	}
	
	@Override
	protected boolean hideTitlebarInLandscape() 
	{
		return true;
	}
	
	@Override
	public boolean shouldAutoupdate() 
	{
		return true;
	}
}
