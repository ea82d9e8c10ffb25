/*
 * Downloads a video from the URL extra into a temp file on a background thread and plays that file
 * in a VideoView while the copy goes on. onResume inflates the layout, wires the views and starts
 * a DownloadThread. The thread connects, creates the file, posts beginLoading to the UI thread and
 * keeps appending chunks. beginLoading points the VideoView at the file and starts a timer that
 * fills the progress bar and, if the video is not prepared in time, reports an error. The State
 * field drives which views are visible through setState, and the error popup finishes the
 * activity.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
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
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class BufferedVideoPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener
{
    public static final String EXTRA_URL = "Video player activity extra url";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
	
	/**
	 * Worked numbers: the timer ticks every 1000 ms, and the 60th tick, about 59 s after loading
	 * starts, is the first with (iterations + 1) * 1000 not below 60000, so it triggers the
	 * timeout.
	 */
	public static final int LOADING_TIMEOUT = 60000;
  	public static final int PROGRESS_MAX = 60000;
  	public static final int BAR_INCREMENT = 1500; // 40 increments to reach PROGRESS_MAX
  	public static final int PROGRESS_UPDATE_PERIOD = 1000;
  	/**
  	 * Set on the UI thread; onCompletion reads it to ignore the completion that follows an error.
  	 */
  	private State state;

   	private String url;
  	private String analyticsMajorRes;
  	private String analyticsMinorRes;
  	private DownloadThread downloadThread;
	/**
	 * Written by the download thread before it posts beginLoading, so the file exists by the time
	 * beginLoading reads it.
	 */
	private File temp_file;
  	private View playAgainFrame;
  	private ImageView playAgain;
  	private View progressFrame;
  	private ProgressBar progressBar;
  	private TextView progressLabel;
  	/**
  	 * Lets the download thread show its popup against this activity.
  	 */
  	private Activity activity;
      	
  	/**
  	 * One Timer serves the whole activity; it is cancelled only in onDestroy, after which
  	 * java.util.Timer rejects new tasks.
  	 */
  	private Timer timer;
  	private ProgressTimerTask timer_task;
  	private boolean isVodReferrer;
  	
  	private VideoView videoView;
  	/**
  	 * Ticks counted since the last beginProgress, used for the timeout test.
  	 */
  	private int iterations;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		Intent intent = this.getIntent();
		url = intent.getStringExtra(EXTRA_URL);
		analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		timer = new Timer();
		super.onCreate(savedInstanceState);
		state = BufferedVideoPlayerActivity.State.INIT;
		activity = this;
    }
    
    private void startDownloadThread()
    {
    	// Any running download is stopped and its file deleted first, so only one thread is
    	// referenced at a time.
    	if (downloadThread != null)
		{
			stopDownloadThread();
    	}
    	downloadThread = new DownloadThread();
    	downloadThread.start();
    }
    
    private void stopDownloadThread()
    {
    	if (downloadThread != null)
    	{
    		// The thread ends at its next chunk. Its file goes: a new download or none follows.
    		downloadThread.interrupt();
    		downloadThread = null;
    		if (temp_file != null)
    		{
    			temp_file.delete();
    		}
    	}
    }
    
	@Override
	protected void onStop()
	{
		// videoView is assigned in onResume, which always runs before onStop.
		videoView.stopPlayback();
		super.onStop();
	}
	@Override
	protected void onDestroy()
	{
	    timer.cancel();
	    stopDownloadThread();
	    super.onDestroy();
	}
     
	@Override
	protected void onResume()
	{
        // The layout is inflated again on every resume and a fresh download starts, so a resume
        // after a pause plays from the beginning of a new file.
        setContentView(R.layout.video_player_activity_test);
        state = BufferedVideoPlayerActivity.State.INIT;
        progressBar = super.findViewById(R.id.video_media_player_activity_test_buffer_progress);
        progressFrame = super.findViewById(R.id.video_media_player_activity_test_frame_progress);
        progressBar.setMax(PROGRESS_MAX);
               
        progressLabel = super.findViewById(R.id.video_media_player_activity_test_progress_label);
        playAgainFrame = super.findViewById(R.id.video_media_player_activity_test_frame_image);
        
        MediaController controller;
        
		playAgain = super.findViewById(R.id.video_media_player_activity_test_image);
		playAgain.setOnClickListener(this);
		
		videoView = findViewById(R.id.video_player_test_video);
        controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
      
        startDownloadThread();
      	super.onResume();
	}
	
    private void beginLoading()
    {
       // setState posts a reset of the bar to 0. The VideoView then plays the file while the
       // thread may still be appending to it.
       state = BufferedVideoPlayerActivity.State.LOADING;
       setState();
       videoView.setVideoURI(Uri.parse(temp_file.getAbsolutePath()));
       videoView.start();
       beginProgress();     
    }
        	
    @Override
    protected void onPause()
    {
		// Stopping the timer here means no timeout can fire while the activity is paused.
		videoView.pause();
		state = BufferedVideoPlayerActivity.State.PAUSED;
		setState();
		endProgress();
		super.onPause();
    }
        
	private enum State
	{
		INIT,
		LOADING,
		PLAYING,
		PAUSED,
	 	COMPLETED,
	 	ERROR
	}

    class ProgressTimerTask extends TimerTask
	{
    	/**
    	 * Runs on the Timer's thread, so all view work is posted to the UI thread.
    	 */
    	public void run()
    	{
    		runOnUiThread(new Runnable() {
    		
    		public void run()
    		{ 	   			
    	        DLog.v("...Calling Timer Task");
    	     
    	        if((((iterations +1) * PROGRESS_UPDATE_PERIOD) < LOADING_TIMEOUT))
    	        	{
    	        	// Worked numbers: the bar grows 1500 per tick while progress + 1500 < 54000,
    	        	// so after 35 ticks it rests at 52500 of 60000 until onPrepared fills it.
    	        	int progress = progressBar.getProgress();
    	        	// the bar stops at 90% until the video is prepared
    	        	if((progress + BAR_INCREMENT) < (PROGRESS_MAX * 9 / 10))
    	        	progressBar.incrementProgressBy(BAR_INCREMENT);
    	        	iterations++;
    	        	}
    	       else
    	       {
    	    	   
                   // The timeout reuses onError with a null player so the user gets the same popup
                   // as a playback error.
                   videoView.stopPlayback();
                   onError(null, 0, 0);	
    	       }
		    }
		    });
		}	    
	}

    /**
     * Also registered as the VideoView's error listener. Returning false makes the media player
     * call onCompletion next, which is why onCompletion checks for ERROR. The popup's button
     * removes this activity from navigation and finishes it.
     */
    @Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		state = BufferedVideoPlayerActivity.State.ERROR;
		setState();
		endProgress();
		Popup.actionPopup(this, getResources().getString(R.string.video_load_error_title), getResources().getString(R.string.video_load_error_message), new Runnable()
		{
			public void run()
			{
				NavigationManager.removeActivity(BufferedVideoPlayerActivity.this);
				finish();
			}
		}, getResources().getString(R.string.ok));
		return false;
	}
    @Override
	public void onPrepared(MediaPlayer mp)
	{
		// The bar is filled and the timer stopped before any state change, so no timeout can
		// follow a successful prepare.
		this.postSetProgress(PROGRESS_MAX);
		endProgress();
		state = BufferedVideoPlayerActivity.State.PLAYING;
		
		// The progress frame, with its full bar, stays visible for 300 ms before setState hides
		// it.
		this.mainHandler.postDelayed(new Runnable() {
			public void run()
			{
				state = BufferedVideoPlayerActivity.State.PLAYING;
				setState();
			}
		}, 300);
		
	}
    @Override
	public void onCompletion(MediaPlayer mp)
	{
    	if (state == BufferedVideoPlayerActivity.State.ERROR)
    	{
    		return;
    	}
		state = BufferedVideoPlayerActivity.State.COMPLETED;
		setState();
	}
    
	/**
	 * Play again reuses the temp file already on disk rather than downloading again, and restarts
	 * the progress timer.
	 */
	public void onClick(View v)
	{
		if (v.equals(playAgain))
		{
			DLog.v("Calling play again");
			this.postSetProgressLabel();
			beginLoading();
    	}
    }
	
	private void setState()
	{
		DLog.v("Setting current state: " + state);
		// Each branch posts its view changes with runOnUiThread, so setState may be called from
		// any thread. INIT and LOADING also reset the bar to 0.
		switch (state)
		{
			case INIT:
			case LOADING:
				this.runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.VISIBLE);
		        		playAgainFrame.setVisibility(View.GONE);
		        		progressFrame.setVisibility(View.VISIBLE);
		        		progressBar.setProgress(0);
					}
				});
				break;
			case PLAYING:
			case PAUSED:
				this.runOnUiThread(new Runnable(){
				public void run()
				{
					videoView.setVisibility(View.VISIBLE);
	        		playAgainFrame.setVisibility(View.GONE);
	        		progressFrame.setVisibility(View.GONE);
				}
				});
				break;
			case COMPLETED:
				this.runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.INVISIBLE);
					    playAgainFrame.setVisibility(View.VISIBLE);
					    progressFrame.setVisibility(View.GONE);
					}
					});
				break;
			case ERROR:
				this.runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.INVISIBLE);
					    playAgainFrame.setVisibility(View.GONE);
					    progressFrame.setVisibility(View.GONE);
					}
					});
				break;
		}
	}
	
    private void beginProgress()
    {
		if(timer_task != null)
		{
			timer_task.cancel();
			timer_task = null;		
		}
        // purge drops cancelled tasks from the timer queue. The new task starts at once with
        // iterations back at 0.
        timer.purge();
        timer_task = new ProgressTimerTask();
        iterations = 0;
       	timer.schedule(timer_task, 0, PROGRESS_UPDATE_PERIOD);
    }
    private void endProgress()
    {
    	if (timer_task != null)
    	{
    		timer_task.cancel();
    		timer_task = null;
		}
		timer.purge();
    }

    protected void showProgress()
    {
    	// The views are null until the first onResume, so these helpers do nothing before it.
    	if (progressBar != null && progressFrame != null)
    	{
    		progressFrame.setVisibility(View.VISIBLE);
    	}
    }
    protected void hideProgress()
    {
    	if (progressBar != null && progressFrame != null)
    	{
        	progressFrame.setVisibility(View.GONE);
    	}
    }
    
    protected void postShowProgress()
    {
    	this.runOnUiThread(new Runnable() { public void run() {showProgress();}});
    }
    protected void postHidePlayAgain()
    {
    	this.runOnUiThread(new Runnable() { public void run() {hidePlayAgain();}});	
    }
    protected void hidePlayAgain()
    {
    	if (playAgainFrame == null)
    	{
    		return;
    	}
    	playAgainFrame.setVisibility(View.GONE);
    }
    protected void postHideProgress()
    {
    	this.runOnUiThread(new Runnable() { public void run() {hideProgress();}});
    }
    protected void postHideProgress(long time)
    {
    	// Hides the progress frame after the given delay in milliseconds.
    	this.mainHandler.postDelayed(new Runnable() {public void run() {hideProgress();}}, time);
    }
    protected void postSetProgress(final int progress)
    {
    	this.runOnUiThread(new Runnable(){public void run(){
    		if (progressBar != null)
    		{
    			progressBar.setProgress(progress);
    		}
    	}});
    }
    protected void postSetProgressLabel()
    {
    	this.runOnUiThread(new Runnable() {
    		public void run()
    		{
    			progressLabel.setText(getResources().getString(R.string.please_wait));
    		}
    	});
    }

    @Override
    public String getAnalyticsMajorString()
    {
    	// Both analytics strings come from the intent extras read in onCreate and are null when an
    	// extra is absent.
    	return analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString()
    {
    	return analyticsMinorRes;
    }
    
    private class DownloadThread extends Thread
    {
    	final static long updatePeriodMillis = 500;
    	// Each download has a connection and file stream of its own, so a stopped one cannot write
    	// into the next one's file.
    	private Connection connection;
    	private OutputStream output_stream;
    	
    	public void run()
    	{
    		connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
    		// On any code other than 200, the thread returns before beginLoading, so neither the
    		// timer nor onError runs; only the popup is shown.
    		if (connection.code != 200)
			{
				DLog.v("Error connecting to (" + url + ") [" + connection.code + "]");
				// A dialog is made on the UI thread, not on this download thread.
				final Connection failed = connection;
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						Popup.popup(activity, Connection.errorPopupTitle(failed), Connection.errorPopupMessage(failed));
					}
				});
				return;
			}    		
			try
			{
				// Each run gets a new uniquely named file in the default temp directory.
				temp_file = File.createTempFile("buffered video temp file", ".dat");
				output_stream = new FileOutputStream(temp_file);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				closeStreams();
				// Without a file nothing can load: the user is told, as on a timeout.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						onError(null, 0, 0);
					}
				});
				return;
			}		

			// Posted only after the file and stream exist, so beginLoading always finds temp_file
			// set.
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					beginLoading();    		
				}
			});
			
			// copy the stream into the temp file while the video view plays from it
			int read;
			do
			{
				try
				{
					// Copies in 2048-byte chunks until read returns -1 or the download is stopped.
					// An IOException ends the copy and leaves the file as far as it was written.
					byte[] read_buffer = new byte[2048];
					// read returns -1 at end of stream, otherwise between 0 and 2048 bytes.
					read = connection.stream.read(read_buffer);
					if (read >= 0)
					{
						output_stream.write(read_buffer, 0, read);
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					closeStreams();
					return;
				}
			} while (read >= 0 && !isInterrupted());
			closeStreams();
    	}

    	private void closeStreams()
    	{
    		try
    		{
    			// output_stream is still null when the file could not be created, hence the check.
    			if (output_stream != null)
    			{
    				output_stream.close();
    			}
    			connection.stream.close();
    		}
    		catch (IOException e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
}
