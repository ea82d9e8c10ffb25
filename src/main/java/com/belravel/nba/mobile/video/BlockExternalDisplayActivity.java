package com.belravel.nba.mobile.video;

import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.afl.afl_port.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.util.DLog;

/**
 * Activity that, while blocking is enabled, shows its own placeholder layout on the presentation
 * display of the selected live-video route. Subclasses decide what happens when HDMI is reported
 * plugged.
 */
public abstract class BlockExternalDisplayActivity extends YinzActivity {

	private final String TAG = "BlockExternalDisplayActivity";

	private boolean mShouldBlockVideo = false;

	private HardwareObserver mHDMIObserver;
	private boolean mIsHDMIPlugged = false;

	private ExternalDisplayHandler mDisplayHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDisplayHandler = new ExternalDisplayHandler();
		mHDMIObserver = new HardwareObserver(this, new HDMIListener());
	}

	/**
	 * Read on every onResume and onPause. Keep it unchanged between a resume and the next pause,
	 * so the router callback and HDMI observer added in onResume are the ones removed in onPause.
	 */
	protected void blockVideo(boolean shouldBlockVideo){
		mShouldBlockVideo = shouldBlockVideo;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(!mShouldBlockVideo)
			return;

		// Register before the first update, so a route change right after it still reaches
		// updatePresentation.
		mDisplayHandler.listenMediaRouterCallback();
		mDisplayHandler.updatePresentation();
		mHDMIObserver.start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(!mShouldBlockVideo)
			return;

		// Only the callback and the HDMI observer are removed here. The presentation stays up until
		// onStop, so it still covers the display while the activity is paused but visible.
		mDisplayHandler.clearMediaRouterCallback();
		mHDMIObserver.stop();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs whatever the block flag is; it does nothing when no presentation is shown.
		mDisplayHandler.dismissPresentation();
	}

	protected boolean shouldBlockVideoPlayback(){
		return false;
	}
	
	protected abstract void onHDMIPlugged();

	
	/**
	 *	HardwareObserver.HardwareStateChangeListener for HDMI
	 */
	private class HDMIListener implements HardwareObserver.HardwareStateChangeListener {

		@Override
		public void onHardwareStateChange(String isHdmiPlugged) {
			int plugState;

			// Any value that does not parse as an integer, null included, counts as unplugged (0).
			try{ plugState = Integer.valueOf(isHdmiPlugged); }
			catch (Exception e) { plugState=0; }

			mIsHDMIPlugged = plugState != 0;

			if(mIsHDMIPlugged && mShouldBlockVideo){
				DLog.v(TAG, "HDMI is plugged");
				// Reported only when blocking is on. An unplug just clears the flag.
				onHDMIPlugged();
			}
		}
	}

	/**
	 * Holds at most one presentation, always on the selected route's presentation display. Every
	 * route event re-runs updatePresentation to match that display.
	 */
	private class ExternalDisplayHandler {

		// Handle to MediaRouter API for HDMI support..
		private MediaRouter mMediaRouter;
		private final MediaRouterCallback mMediaRouterCallback = new MediaRouterCallback();
		// Listens for presentation dismissal
		private final PresentationDismissListener mOnDismissListener = new PresentationDismissListener();
		// The presentation to show on the secondary display
		private ExternalPresentation mPresentation;

		public ExternalDisplayHandler(){
			// Needs the activity context, so it is built in onCreate after super.onCreate.
			mMediaRouter = (MediaRouter)getSystemService(Context.MEDIA_ROUTER_SERVICE);
		}

		private void listenMediaRouterCallback(){
			mMediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);
		}

		/**
		 * Safe to call repeatedly. The presentation is replaced only when the display changes, and
		 * nothing is shown when the route has no presentation display.
		 */
		private void updatePresentation() {
			MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(
					MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
			Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;

			// Compares Display references. A null route display also dismisses the current
			// presentation.
			if (mPresentation != null && mPresentation.getDisplay() != presentationDisplay) {
				// Dismiss the current presentation because the display has changed..
				DLog.v(TAG, "Dismissing presentation because the current route no longer "
						+ "has a presentation display.");
				mPresentation.dismiss();
				mPresentation = null;
			}

			// Show a new presentation if needed.
			if (mPresentation == null && presentationDisplay != null) {
				DLog.v(TAG, "Showing presentation on display: " + presentationDisplay);
				mPresentation = new ExternalPresentation(BlockExternalDisplayActivity.this, presentationDisplay);
				// If the system dismisses it, for example when the display goes away, the listener
				// clears mPresentation so a later update can show a new one.
				mPresentation.setOnDismissListener(mOnDismissListener);
				try {
					mPresentation.show();
				} catch (WindowManager.InvalidDisplayException ex) {
					DLog.e(TAG, ex);
					mPresentation = null;
				}
			}
		}

		private void dismissPresentation(){
			if (mPresentation != null) {
				DLog.v(TAG, "Dismissing presentation because the activity is no longer visible.");
				mPresentation.dismiss();
				mPresentation = null;
			}
		}

		private void clearMediaRouterCallback(){
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}

		/**
		 *	The presentation to show on the secondary display..
		 */
		private class ExternalPresentation extends Presentation {

			public ExternalPresentation(Context context, Display display) {
				super(context, display);
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.velmenix_external_display);

			}
		}

		/**
		 *	Listens for when presentations are dismissed...
		 */
		private class PresentationDismissListener implements DialogInterface.OnDismissListener {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// A presentation dismissed inside updatePresentation may report after its
				// replacement is stored. The identity check keeps the new one.
				if (dialog == mPresentation) {
					DLog.v(TAG, "Presentation was dismissed.");
					mPresentation = null;
				}
			}
		}

		/**
		 * Listens for MediaRouter events..
		 */
		private class MediaRouterCallback extends MediaRouter.SimpleCallback {

			@Override
			public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
				DLog.v(TAG, "onRouteSelected: type=" + type + ", info=" + route);
				updatePresentation();
			}

			@Override
			public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
				DLog.v(TAG, "onRouteUnselected: type=" + type + ", info=" + route);
				updatePresentation();
			}

			@Override
			public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
				DLog.v(TAG, "onRoutePresentationDisplayChanged: info=" + route);
				updatePresentation();
			}
		}
	}

}
