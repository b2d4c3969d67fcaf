/*
 * Drives autoplay for a post list by registering as the recycler view's pre-load scroll listener:
 * when scrolling settles to idle with a network connection, it walks the visible items and plays
 * the first video at least half inside the list. The position played is kept for onResume, scroll
 * callbacks are always forwarded to the caller's listener, and lifecycle calls post GiftOption
 * events on the event bus.
 */
package video.autoplay

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import app.gift.model2.GiftOption
import moment.AppConfig
import app.log2.AppLogHolder as AppLogger
import res.MomentFragmentIds
import com.obrovan.base.util.utils.NetworkUtil
import com.obrovan.core.uikit.view.UiKitRefreshLayout
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import com.jalralio.feature.foundation.view.PostVideoView
import kotlin.math.abs
import recyclerlist.ListController

open class AutoPlayManager(
    var context: Context,
    var videoManagerKey: String,
    var refreshLayout: UiKitRefreshLayout?,
    var recyclerView: UiKitPreLoadRecyclerView?,
    var listController: ListController?,
    listener: ScrollListener
) {
    
    private var listener: ScrollListener? = listener
    
    val TAG = AutoPlayManager::class.java.simpleName
    
    private var autoPlay = AppConfig.isAutoPlay
    
    /**
     * Adapter position last passed to playVideo, or -1 before anything has played.
     */
    private var playPosition = -1
    
    private val preLoadScrollListener = object : UiKitPreLoadRecyclerView.PreLoadScrollListener {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (playPosition < firstVisibleItem) {

                } else if (playPosition > lastVisibleItem) {

                } else {

                }
            }
            listener?.onScrolled(recyclerView, dx, dy)
        }
        
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            AppLogger.logger.i(TAG, "mScrollListener :: OnScrollListener -> onScrollStateChanged :: newState = $newState")
            // Autoplay is tried only once scrolling stops, not on every scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    autoPlayVisibleVideo(recyclerView)
                }
            }
            listener?.onScrollStateChanged(recyclerView, newState)
        }
    }
    
    /**
     * With a null recyclerView nothing is registered, so scrolling never triggers autoplay.
     */
    init {
        recyclerView?.setOnPreLoadScrollListener(preLoadScrollListener)
    }
    
    
    open fun autoPlayVisibleVideo(recyclerView: RecyclerView) {
        val layoutManager = (recyclerView.layoutManager) as LinearLayoutManager
        
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        
        // Stops when no item is visible: an empty list reports -1 for both ends, and -1 is outside
        // 0..-1.
        if (!(firstVisibleItem in 0..lastVisibleItem) || lastVisibleItem < firstVisibleItem) {
            return
        }
        
        // At most one video plays per pass; the loop breaks after the first success, and
        // unplayable items are skipped until the last visible one.
        for (i in firstVisibleItem..lastVisibleItem) {
            val itemView = layoutManager.findViewByPosition(i)
            
            AppLogger.logger.d(TAG, "firstVisibleItem = $firstVisibleItem , lastVisibleItem = $lastVisibleItem , position = $i")
            
            val isPlay = tryPlayVideo(itemView, i)
            if (isPlay.not()) {
                if (i != lastVisibleItem) {
                    continue
                }
            } else {
                // after the first playable item, only the following visible item is touched
                if (i < lastVisibleItem) {
                    // Only runs when a following item exists inside the visible range, e.g.
                    // playing 3 of 3..5 touches item 4.
                    layoutManager.findViewByPosition(i + 1)?.findViewById<PostVideoView?>(MomentFragmentIds.postVideoView)?.copyVideoUrl()
                }
            }
            
            break
        }
    }
    
    
    // plays the item's video when at least half of it lies inside the list
    fun tryPlayVideo(itemView: View?, position: Int): Boolean {
        val videoView = itemView?.findViewById<PostVideoView?>(MomentFragmentIds.postVideoView)
        
        AppLogger.logger.d(TAG, "tryPlayMediaVideo    ::  position = $position")
        
        // Items without a video view, or whose video view has no height yet, are never played.
        if (videoView == null || videoView.height <= 0) {
            return false
        }
        
        // Non-null here because videoView was found through itemView; the video's top in list
        // coordinates adds its offset inside the item.
        val videoTopYInContainer = itemView!!.top
        val videoHeight: Int = videoView.height
        val videoTopYInRecyclerView = videoTopYInContainer + videoView.top
        
        AppLogger.logger.d(TAG, "autoPlayVideo:: videoTopYInRecyclerView = $videoTopYInRecyclerView")
        
        // Video cut off at the top: plays if at most half is hidden, e.g. height 400 at top -150
        // hides 150, which is at most 200, so it plays; at -250 it does not.
        if (videoTopYInRecyclerView < 0) {
            if (abs(videoTopYInRecyclerView) <= videoHeight / 2) {
                AppLogger.logger.d(TAG, "tryPlayMediaVideo::     up   playVideo  position = $position")
                playVideo(videoView, position)
                return true
            } else {
                AppLogger.logger.d(TAG, "up  autoPlayVideo:: ")
            }
        } else {
            // Measures how far the video's bottom passes the list's bottom edge: list height 1000,
            // item top 700, video bottom 400 overflow by 100 < 200, so it plays; a null
            // recyclerView counts as height 0.
            if (itemView.top + videoView.bottom - (recyclerView?.height
                    ?: 0) < videoHeight / 2
            ) {
                AppLogger.logger.d(TAG, "tryPlayMediaVideo::     down   playVideo   position = $position")
                playVideo(videoView, position)
                return true
            } else {
                AppLogger.logger.d(TAG, "down autoPlayVideo:: ")
            }
        }
        return false
    }
    
    fun playVideo(videoView: PostVideoView, position: Int) {
        AppLogger.logger.d(TAG, "playVideo ::  position = $position ,isPlaying = ${videoView.isPlaying}")
        
        // An event with the video URL is posted on the bus before playback starts.
        EventBusUtil.post(GiftOption("onDestroy", videoView.videoUrl))
        
        videoView.play(false, true, position)
        playPosition = position
    }
    
    
    open fun onDestroy() {
        AppLogger.logger.d(TAG, "onDestroy")
    }
    
    open fun onPause() {
        AppLogger.logger.d(TAG, "onPause")
        EventBusUtil.post(GiftOption("onPause"))
    }
    
    open fun onResume() {
        AppLogger.logger.d(TAG, "onResume   :: mPlayPosition = $playPosition")
        EventBusUtil.post(GiftOption("onResume", count = playPosition))
    }
    
    /**
     * Lets the owner see each scroll callback, forwarded after the manager's own handling.
     */
    interface ScrollListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    }
}
