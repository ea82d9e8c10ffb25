/*
 * Per-page state for the carousel: a fixed identity and URLs, plus two LiveData values that the
 * page's fragment writes while it plays.
 */
package verticalVideo.carousel

import androidx.lifecycle.MutableLiveData
import com.belravel.common.android.model.MediaItem

/**
 * One page of the vertical video carousel: its place in the carousel, the item it plays (videoUrl: the stream
 * that the base page plays for items that are not Brightcove's), an optional link, and the playback it shows
 * (duration and position, ms).
 */
class VerticalVideoPageModel(
    val index: Int,
    val mediaItem: MediaItem,
    val videoUrl: String? = null,
    val linkUrl: String? = null
) {
    /**
     * Both start at 0 and stay there until the player reports a duration or a paused position.
     */
    val durationMillis = MutableLiveData(0)
    val progressMillis = MutableLiveData(0)
}
