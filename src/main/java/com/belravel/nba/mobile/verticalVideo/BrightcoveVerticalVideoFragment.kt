/*
 * Plays a carousel page's video with the Brightcove player when its media item is of Brightcove
 * type, and otherwise leaves playback to VideoPageFragment. The shared isPlaying LiveData drives
 * start and pause, while player events write back isPlaying, durationMillis and progressMillis and
 * move to the next page on completion.
 */
package com.belravel.nba.mobile.verticalVideo

import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import com.afl.afl_port.android.R
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import verticalVideo.carousel.VerticalVideoPageModel
import verticalVideo.pageTypes.VideoPageFragment

/**
 * Video page that plays Brightcove videos in the vertical video carousel.
 */
class BrightcoveVerticalVideoFragment(page: VerticalVideoPageModel, pageIndex: MutableLiveData<Int>, openUrl: (String) -> Unit
) : VideoPageFragment(page, pageIndex, openUrl) {

    /**
     * The first access, from whichever method, inflates the player layout into rootView; with
     * attachToRoot true, inflate returns rootView, so the lookup searches it.
     */
    private val brightCoveVideoView by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.bright_cove_player,
            rootView,
            true
        ).run {
            findViewById<BrightcoveExoPlayerVideoView>(
                R.id.brightcove_video_view
            )
        }
    }

    override fun setupVideo() {
        if (page.mediaItem.video_type == MediaItem.VideoType.BRIGHTCOVE) {
            setUpBrightCoveVideo()
        } else {
            super.setupVideo()
        }
    }

    /**
     * Removing the listeners stops the event handlers below from updating the page once playback
     * has ended.
     */
    override fun stopPlayback() {
        brightCoveVideoView.apply {
            stopPlayback()
            clear()
            removeListeners()
        }
        super.stopPlayback()
    }

    private fun setUpBrightCoveVideo() {
        val eventEmitter = brightCoveVideoView.eventEmitter
        val mediaItem = page.mediaItem

        // The superclass's own video view is hidden so only the Brightcove player shows.
        hide(videoView)

        isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying) {
                // Start waits for videoIsPrepared, which READY_TO_PLAY or PROGRESS sets; until
                // then the catalog callback starts playback itself.
                if (videoIsPrepared) brightCoveVideoView.start()
            } else {
                brightCoveVideoView.pause()
            }
        }

        // Fetches the video by id with the item's account and policy key, then adds and starts it
        // once it loads.
        Catalog.Builder(eventEmitter, mediaItem.accountId)
            .setPolicy(mediaItem.policyKey)
            .build().findVideoByID(mediaItem.video_id, object : VideoListener() {
                override fun onVideo(video: Video) {
                    brightCoveVideoView.add(video)
                    brightCoveVideoView.start()
                }
            })

        eventEmitter.on(EventType.READY_TO_PLAY) {
            videoIsPrepared = true
            brightCoveVideoView.mediaController?.hide()
            page.durationMillis.value = brightCoveVideoView.durationLong.toInt()
        }

        eventEmitter.on(EventType.PAUSE) {
            // The guards write isPlaying only when it changes, so the observer does not pause or
            // start the player again on every event.
            if (isPlaying.value != false) isPlaying.value = false
            page.durationMillis.value = brightCoveVideoView.durationLong.toInt()
            page.progressMillis.value = brightCoveVideoView.currentPositionLong.toInt()
        }

        eventEmitter.on(EventType.PROGRESS) {
            videoIsPrepared = true
            if (isPlaying.value != true) isPlaying.value = true
            page.durationMillis.value = brightCoveVideoView.durationLong.toInt()
            page.progressMillis.value = brightCoveVideoView.currentPositionLong.toInt()
        }

        eventEmitter.on(EventType.COMPLETED) { gotoNextPage() }
    }
}
