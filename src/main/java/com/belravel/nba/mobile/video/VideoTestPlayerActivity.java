/*
 * Plays one video, whose address comes from the launching intent, in a VideoView. Until the player
 * is prepared it shows a simulated loading bar; after completion it shows a replay image, and on
 * error or a one-minute load timeout it shows a popup. onResume inflates the layout, binds views
 * and listeners, opens the address and starts loading, while onPause, onStop and onDestroy pause,
 * stop playback and cancel the timer. The state field drives setState, which toggles visibility of
 * the video, the progress frame and the replay frame. One shared Timer runs at most one
 * ProgressTimerTask, which advances the bar on the UI thread and raises onError if onPrepared has
 * not cancelled it first.
 */
package com.belravel.nba.mobile.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.util.config.Config;

import java.util.Timer;
import java.util.TimerTask;

public class VideoTestPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    public static final String EXTRA_URL = "Video player activity extra url";

    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";

    public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";

    /**
     * Load timeout in milliseconds, 60000.
     */
    public static final int LOADING_TIMEOUT = 1000 * 60;

    /**
     * The bar's range equals the timeout, but the bar is fed BAR_INCREMENT per tick rather than
     * real elapsed time.
     */
    public static final int PROGRESS_MAX = LOADING_TIMEOUT;

    public static final int PROGRESS_UPDATE_PERIOD = 1000; //ms

    /**
     * Added per 1000 ms tick, so the bar fills faster than time passes until it reaches its cap.
     */
    public static final int BAR_INCREMENT = 1500;

    private String url;

    private String analyticsMajorRes;

    private String analyticsMinorRes;

    /**
     * Created once per instance in onCreate and cancelled in onDestroy, after which it cannot
     * schedule again.
     */
    private Timer timer;

    /**
     * The one task currently scheduled, or null; beginProgress and endProgress cancel it before
     * replacing or clearing it.
     */
    private ProgressTimerTask timer_task;

    private VideoView videoView;

    private ProgressBar progressBar;

    private View progressFrame;

    private TextView progressLabel;

    private ImageView playAgain;

    private View playAgainFrame;

    private boolean isVodReferrer;

    /**
     * Ticks counted since the last beginProgress; the task turns this into elapsed time.
     */
    private int iterations;

    private enum State {INIT, LOADING, PLAYING, PAUSED, COMPLETED, ERROR};

    private State state;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; getStringExtra yields null for a missing extra,
        // which the analytics getters then return as is.
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);

        timer = new Timer();
        
        super.onCreate(savedInstanceState);

        state = State.INIT;
    }
    

	@Override
	protected void onStop() {
		videoView.stopPlayback();
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
    
    @Override
    protected void onResume() {
    	// The layout is inflated on every resume, so each view field is rebound here and the
    	// earlier views are discarded.
    	setContentView(R.layout.video_player_activity_test);
    	
    	state = State.INIT;
    	
        progressBar = super.findViewById(R.id.video_media_player_activity_test_buffer_progress);
        progressFrame = super.findViewById(R.id.video_media_player_activity_test_frame_progress);
        progressBar.setMax(PROGRESS_MAX);
        progressLabel = super.findViewById(R.id.video_media_player_activity_test_progress_label);
        
        playAgainFrame = super.findViewById(R.id.video_media_player_activity_test_frame_image);
        playAgain = super.findViewById(R.id.video_media_player_activity_test_image);
        playAgain.setOnClickListener(this);
        
        videoView = findViewById(R.id.video_player_test_video);
        videoView.setMediaController(new MediaController(this));

        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);

        // The address is opened before beginLoading, so start and the timeout timer act on the
        // freshly set source.
        openUrl();
        
        beginLoading();
        
        super.onResume();
    }
    
    private void openUrl() {
        // Config.CANNED selects between parsing the string as a URI and passing it as a path.
        if (Config.CANNED) {
            videoView.setVideoURI(Uri.parse(url));
        } else {
            videoView.setVideoPath(url);
        }
    }

    private void beginLoading() {
    	// setState shows the progress frame, hides the replay frame and resets the bar to 0 before
    	// playback starts and the task is scheduled.
    	this.state = State.LOADING;
    	this.setState();
    	videoView.start(); 
        this.beginProgress();
    }

    @Override
    protected void onPause() {
        videoView.pause();
        
        // PAUSED hides the progress frame, and endProgress stops the timeout, so a paused load
        // never triggers the error popup.
        this.state = State.PAUSED;
        this.setState();
        this.endProgress();
        
        super.onPause();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
    	this.state = State.ERROR;
        this.setState();
        this.endProgress();
        
        Popup.actionPopup(this, 
        		getResources().getString(R.string.video_load_error_title), 
        		getResources().getString(R.string.video_load_error_message), 
        		new Runnable() {
					public void run() {
						// The OK action unregisters the activity from NavigationManager before
						// finishing it.
						NavigationManager.removeActivity(VideoTestPlayerActivity.this);
						finish();
					}
				}, 
        		getResources().getString(R.string.ok)
        );
        // Returning false lets the completion callback still be reached, which is why onCompletion
        // ignores calls while in ERROR.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation fills the bar to its maximum and cancels the timeout task.
        this.postSetProgress(PROGRESS_MAX);
        this.endProgress();
        this.state = State.PLAYING;
        // The progress frame is hidden only after a 300 ms delay, so the full bar stays briefly
        // visible.
        this.mainHandler.postDelayed(new Runnable() {
			public void run() {
				VideoTestPlayerActivity.this.state = State.PLAYING;
		        VideoTestPlayerActivity.this.setState();
			}
		}, 300);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    	if (this.state == State.ERROR) { 
    		return; //onError will have handled it if so... 
    	}
    	// COMPLETED hides the video and shows the replay image, whose click is handled in onClick.
    	this.state = State.COMPLETED;
    	this.setState();
    }
    
    @Override
	public void onClick(View v) {
		if (v.equals(this.playAgain)) {
			DLog.v("Calling play again");
			this.postSetProgressLabel();
			// Opened again so the view prepares it again: onPrepared ends the loading timeout, which
			// would otherwise stop the replay after a minute.
			this.openUrl();
			this.beginLoading();
		}		
	}
    
    private void setState() {
    	DLog.v("Setting current state: " + this.state);
    	// Each branch posts its view changes through runOnUiThread, which runs them at once when
    	// already on the UI thread.
    	switch (this.state) {
    	case INIT:
    	case LOADING:
    		this.runOnUiThread(new Runnable() {
				public void run() {
					VideoTestPlayerActivity.this.videoView.setVisibility(View.VISIBLE);
					VideoTestPlayerActivity.this.playAgainFrame.setVisibility(View.GONE);
					VideoTestPlayerActivity.this.progressFrame.setVisibility(View.VISIBLE);
					VideoTestPlayerActivity.this.progressBar.setProgress(0);
				}
			});
    		break;
    	case PLAYING:
		case PAUSED:
    		this.runOnUiThread(new Runnable() {
    			public void run() {
    				VideoTestPlayerActivity.this.videoView.setVisibility(View.VISIBLE);
    				VideoTestPlayerActivity.this.playAgainFrame.setVisibility(View.GONE);
    				VideoTestPlayerActivity.this.progressFrame.setVisibility(View.GONE);
    			}
			});
			break;
		case COMPLETED:
    		this.runOnUiThread(new Runnable() {
    			public void run() {
    				VideoTestPlayerActivity.this.videoView.setVisibility(View.INVISIBLE);
    				VideoTestPlayerActivity.this.playAgainFrame.setVisibility(View.VISIBLE);
    				VideoTestPlayerActivity.this.progressFrame.setVisibility(View.GONE);
    			}
			});
			break;
		// On error both frames are hidden and the video made invisible, leaving only the popup.
		case ERROR:
    		this.runOnUiThread(new Runnable() {
    			public void run() {
    				VideoTestPlayerActivity.this.videoView.setVisibility(View.INVISIBLE);
    				VideoTestPlayerActivity.this.playAgainFrame.setVisibility(View.GONE);
    				VideoTestPlayerActivity.this.progressFrame.setVisibility(View.GONE);
    			}
			});
			break;
		}
	}
    
    private void beginProgress() {
    	if (this.timer_task != null) {
    		this.timer_task.cancel();
    		this.timer_task = null;
    	}
    	// purge drops cancelled tasks from the timer's queue.
    	this.timer.purge();
    	this.timer_task = new ProgressTimerTask();
    	this.iterations = 0;
    	// The first tick runs at once with no delay, then one tick follows every second.
    	this.timer.schedule(this.timer_task, 0, PROGRESS_UPDATE_PERIOD);
    }
    
    private void endProgress() {
    	if (this.timer_task != null) {
    		this.timer_task.cancel();
    		this.timer_task = null;
    	}
    	this.timer.purge();
    }
    
    class ProgressTimerTask extends TimerTask {

		@Override
		public void run() {
			// The timer thread only posts work here, so the counter, the bar and onError are all
			// touched on the UI thread.
			VideoTestPlayerActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					DLog.v("...Calling Timer Task");
			    	// The tick with iterations k sees (k+1)*1000 ms, so the tick with iterations
			    	// 59 reaches 60000, about 59 s after scheduling, and times out.
			    	int elapsedTime = (VideoTestPlayerActivity.this.iterations + 1) * VideoTestPlayerActivity.PROGRESS_UPDATE_PERIOD;
			        if (elapsedTime < VideoTestPlayerActivity.LOADING_TIMEOUT) {
			        	// The cap is 60000*9/10 = 54000. Steps from 0 by 1500 stop at 52500,
			        	// because 52500+1500 is not below 54000, so the bar never passes 87.5%
			        	// while loading.
			        	if (VideoTestPlayerActivity.this.progressBar.getProgress() + BAR_INCREMENT < VideoTestPlayerActivity.PROGRESS_MAX * 9/10) {
			        		VideoTestPlayerActivity.this.progressBar.incrementProgressBy(BAR_INCREMENT);
			        	}
			        	VideoTestPlayerActivity.this.iterations++;
			        } else {
			        	// Playback is stopped before onError shows the popup, so a late prepare
			        	// does not start the video behind it.
			        	VideoTestPlayerActivity.this.videoView.stopPlayback();
			        	VideoTestPlayerActivity.this.onError(null, 0, 0);
			        }
				}
			});
		}
    	
    }

    protected void showProgress() {
        // Views are null until onResume binds them, so the call does nothing before that.
        if ((progressBar != null) && (progressFrame != null)) {
            progressFrame.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress() {
        if ((progressBar != null) && (progressFrame != null)) {
        	progressFrame.setVisibility(View.GONE);
        }
    }

    protected void postShowProgress() {
        runOnUiThread(new Runnable() {
			public void run() {
				VideoTestPlayerActivity.this.showProgress();
			}
		});
    }
    
    protected void postHidePlayAgain() {
		runOnUiThread(new Runnable() {
			public void run() {
				VideoTestPlayerActivity.this.hidePlayAgain();
			}
		});
	}

    protected void hidePlayAgain() {
    	if (this.playAgainFrame == null) {
    		return;
    	}
    	this.playAgainFrame.setVisibility(View.GONE);
    }
    
    protected void postHideProgress() {
        runOnUiThread(new Runnable() {
			public void run() {
				VideoTestPlayerActivity.this.hideProgress();
			}
		});
    }

    /**
     * Uses the inherited mainHandler to hide the frame after the given delay.
     */
    protected void postHideProgress(long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
			public void run() {
				VideoTestPlayerActivity.this.hideProgress();
			}
		}, delayMillis);
    }

    /**
     * The new value is applied on the UI thread and skipped while the bar is unbound.
     */
    protected void postSetProgress(final int progress) {
        runOnUiThread(new Runnable() {
			public void run() {
				if (progressBar != null) {
					progressBar.setProgress(progress);
				}
			}
		});
    }
    
    /**
     * No null check here; the label is bound in onResume, and the replay click can only arrive
     * after that.
     */
    protected void postSetProgressLabel() {
    	runOnUiThread(new Runnable() {
			public void run() {
				progressLabel.setText(getResources().getString(R.string.please_wait));
			}
		});
    }

    @Override
    public String getAnalyticsMajorString() {
        return this.analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return this.analyticsMinorRes;
    }

}
