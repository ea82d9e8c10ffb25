/*
 * Plays one carousel page's video and keeps three things in step. The shared pageIndex decides
 * isPlaying, and isPlaying starts or pauses the player once it is prepared. The end of the video
 * advances pageIndex, which switches the next page on and this one off.
 */
package verticalVideo.pageTypes

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import verticalVideo.carousel.VerticalVideoPageModel

/**
 * A video page of the vertical carousel. The carousel's pageIndex says which page is on screen: that page plays
 * (isPlaying), the others are paused. The base page plays page.videoUrl in a VideoView (videoView); subclasses
 * play other kinds of items by overriding setupVideo and stopPlayback (calling super for the rest). When the
 * video ends, gotoNextPage moves the carousel on; openUrl opens the page's link.
 */
open class VideoPageFragment(
    val page: VerticalVideoPageModel,
    private val pageIndex: MutableLiveData<Int>,
    private val openUrl: (String) -> Unit
) : Fragment() {
    lateinit var rootView: ViewGroup
        private set
    lateinit var videoView: View
        private set
    val isPlaying = MutableLiveData<Boolean>()
    /**
     * A start request that arrives before preparation is not lost: the prepared listener reads
     * isPlaying itself, and later true values start the player directly only once this is set.
     */
    var videoIsPrepared = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        videoView = VideoView(inflater.context)
        rootView.addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVideo()
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again
        // for the next view, and observers never stack up.
        pageIndex.observe(viewLifecycleOwner) { index ->
            val onScreen = index == page.index
            // Writes only on a change, because LiveData dispatches even an equal value;
            // re-delivering the same index therefore causes no extra start or pause.
            if (isPlaying.value != onScreen) isPlaying.value = onScreen
        }
    }

    /** Plays page.videoUrl in videoView, following isPlaying. */
    open fun setupVideo() {
        val player = videoView as VideoView
        // Without a URL the base page sets up nothing, not even the isPlaying observer, so this
        // page never starts or pauses.
        val url = page.videoUrl ?: return
        player.setOnPreparedListener { mediaPlayer ->
            videoIsPrepared = true
            page.durationMillis.value = mediaPlayer.duration
            if (isPlaying.value == true) player.start()
        }
        player.setOnCompletionListener {
            // Progress jumps to the full length, e.g. 15000 of 15000 ms, before the index moves
            // on.
            page.progressMillis.value = page.durationMillis.value
            gotoNextPage()
        }
        player.setVideoURI(Uri.parse(url))
        isPlaying.observe(viewLifecycleOwner) { playing ->
            if (playing) {
                // A true that arrives before preparation is ignored here, and the prepared
                // listener picks it up instead.
                if (videoIsPrepared) player.start()
            } else if (player.isPlaying) {
                player.pause()
                page.progressMillis.value = player.currentPosition
            }
        }
    }

    /** Stops the base player. */
    open fun stopPlayback() {
        (videoView as? VideoView)?.stopPlayback()
        // Cleared because the fragment outlives its view, so a recreated view waits for its new
        // player to prepare before starting.
        videoIsPrepared = false
    }

    /** Moves the carousel to the page after this one. */
    fun gotoNextPage() {
        // No upper bound: from the last page this writes an index that no page has, so every page
        // comparing against it sees no match and stops playing.
        pageIndex.value = page.index + 1
    }

    /** Opens the page's link (if it has one). */
    fun openLink() {
        page.linkUrl?.let(openUrl)
    }

    override fun onDestroyView() {
        // stopPlayback is open, so a subclass's stop runs here too, before super tears the view
        // down.
        stopPlayback()
        super.onDestroyView()
    }
}
