/*
 * Shows one post full screen: a video, or an image pager when the post has no video URL, with a
 * foreground of author info, expandable text, like and comment counts and a comment input. `post`
 * and `videoInfo` are public fields read when the view is built. `onViewCreated` registers the
 * keyboard height provider, then `initView` builds the media and foreground, then `initModule`
 * adds two routed child fragments. Like and comment callbacks change `post` in place and call
 * `setBottomCommentView` to redraw the counts. `release` frees the players once, whether the back
 * callback or `onDestroy` reaches it first.
 */
package com.jalralio.feature.moment.display.ui.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import api.ApiCallback
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.core.common.utils.SoftKeyboardHeightProvider
import com.jalralio.feature.moment.common.BaseFragment
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import com.jalralio.feature.moment.display.bean.PostComment
import com.jalralio.feature.moment.display.view.PostCardView
import com.jalralio.feature.moment.display.view.PostCustomVideoView
import com.jalralio.feature.moment.display.view.input.PostCommentInputView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.databinding3.PostItemBinding
import moment.item.PostItem
import app.base.EventBusUtil
import app.util2.dpToPx
import app.util2.isFragmentAlive
import video.autoplay.ContentCache
import video.autoplay.LiveStatusHelper
import app.image.ImageLoader
import moment.listener.PostSelectListener
import app.log2.AppLogHolder as AppLogger
import moment.MomentDrawables
import res.MomentFragmentIds
import app.player2.PlayerListener
import app.router.Router
import storage.StorageManager
import text.isNullOrEmpty
import app.timeutil.TimeFormatter
import track.BrowseDurationEvent
import app.util3.HtmlLinkConverter
import app.util3.KeyboardHeightWatcher
import app.util2.KeyboardUtils
import app.core2.setSafeClickListener
import kotlin.math.abs

class PostPreviewFragment : BaseFragment() {
    /**
     * Created lazily by `showCommentSheetDialog` and reused afterwards; `onCommentSent` also
     * notifies it so an open sheet shows the new count.
     */
    private var commentDialog: PostCommentSheetDialog? = null
    var sceneId: String? = null
    var videoInfo: VideoInfo? = null
    private val TAG = PostPreviewFragment::class.java.simpleName
    var container_immersive = true
    var container_status_color = Color.BLACK
    private var isShowForeground = true
    private var model = PostCardView.Model.HOME
    var post: Post? = null
    /**
     * False means the content is held to two lines. The arrow flips it, and
     * `setMomentInfoWithExpand` applies it.
     */
    private var isMomentExpand = false
    /**
     * Once true, `release` returns at once, so a back press followed by `onDestroy` frees the
     * players only once.
     */
    private var mIsReleased = false
    private var mComeFrom = "page_recom_moment"
    /**
     * `setSpareVideoView` switches this to `STATE_CUSTOM`; `release` then frees the spare player
     * as well.
     */
    private var currVideoViewType = VideoFullScreenActivity.STATE_PLAYER;
    /**
     * Written by the progress callback of the main player and by every state change of the spare
     * player.
     */
    private var currVideoPosition: Long = 0;
    /**
     * Starting page handed to the image indicator.
     */
    var img_position = 0
    /**
     * When true, the swipe guide shows even for a post with zero or one image.
     */
    var canScrollToMemberDetail = false
    /**
     * Its `watch` call in `setCommentInputView` moves the comment input as the keyboard opens and
     * closes.
     */
    var softUtil = KeyboardHeightWatcher()

    //播放标识符
    private var mVideoManagerKey = TAG
    var comeFromPage: String? = null
    /**
     * Created only when the guide is shown. It is cleared when the guide is dismissed and in
     * `release`.
     */
    var mhandler: Handler? = null
    private var isGuide = false
    /**
     * Throws if read before `onCreateView`. `_binding` is never cleared, so `release` can still
     * reach the views when called from `onDestroy`.
     */
    private val binding: PostItemBinding
        get() = _binding!!
    private var _binding: PostItemBinding? = null
    /**
     * Starts at 280dp. It is replaced by the stored keyboard height and then by live values from
     * the provider.
     */
    private var mEmojiViewHeight = dpToPx(280)
    private var softKeyboardHeightProvider: SoftKeyboardHeightProvider? = null

    /**
     * The back callback is tied to this fragment's lifecycle. It stores `post` under "backMoment"
     * as an OK result, so the caller gets any like or comment changes, then posts a `PostItem`
     * event and releases the players.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val resultIntent = Intent()
                resultIntent.putExtra("backMoment", post)
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                // Disabling the callback first makes the next `onBackPressed` go to the activity's
                // default handling instead of re-entering this callback.
                isEnabled = false
                requireActivity().onBackPressed()
                EventBusUtil.post(PostItem(post))
                release()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this)
        // Joins the host activity's simple class name with `TAG`, so the same fragment in two
        // activities gets different keys.
        mVideoManagerKey = "${activity?.javaClass?.simpleName}$TAG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once. A later `onCreateView`, after the view was destroyed, returns the
        // same root and binding.
        if (_binding == null) {
            _binding = PostItemBinding.inflate(inflater)
        }
        return _binding?.root
    }

    /**
     * Started in `onResume` and ended in `onPause`, so each visible stretch is measured on its
     * own.
     */
    private val mBrowseEvent = BrowseDurationEvent("screen_stay_duration", "duration")

    override fun onDestroy() {
        super.onDestroy()
        // Second path to `release`. The `mIsReleased` guard makes it a no-op after a back press.
        release()
    }

    override fun onDestroyView() {
        // The provider belongs to the view. `setSoftKeyBoardLisenter` builds a new one the next
        // time the view is created.
        softKeyboardHeightProvider?.dismiss()
        softKeyboardHeightProvider = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView?.pause()
        mBrowseEvent.end()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
        mBrowseEvent.start()
    }

    override fun getDataWithRefresh() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the comment input gets its emoji height first. `initView` then fills the
        // media and foreground, and `initModule` last adds the child fragments that read `post`.
        setSoftKeyBoardLisenter()
        initView()
        initModule()
    }

    private fun setSoftKeyBoardLisenter() {
        if (activity == null) return
        // Reads the last keyboard height stored under "key_board_height" in the secondary store,
        // falling back to 280dp.
        mEmojiViewHeight = StorageManager.getSecondaryStore().getInt("key_board_height", dpToPx(280))
        binding.commentInputView?.emojiViewHeight = mEmojiViewHeight
        // Dismisses any earlier provider so only one is listening.
        softKeyboardHeightProvider?.dismiss()
        val softKeyboardHeightProvider: SoftKeyboardHeightProvider = SoftKeyboardHeightProvider(requireActivity())
        this.softKeyboardHeightProvider = softKeyboardHeightProvider
        softKeyboardHeightProvider.show()
        softKeyboardHeightProvider.setHeightListener(object : SoftKeyboardHeightProvider.HeightListener {
            override fun onKeyboardHeightChanged(height: Int) {
                // `abs` makes the height positive whatever its sign; for example, -300 becomes
                // 300.
                mEmojiViewHeight = abs(height)
                binding.commentInputView?.emojiViewHeight = mEmojiViewHeight
            }
        })
    }

    /**
     * 初始化模块事件
     */
    private fun initModule() {

        // Each child fragment is added only when no fragment with its tag is already added. The
        // routed object is cast to `Fragment`, and nothing is added if the route yields something
        // else.
        childFragmentManager.apply {
            //初始化
            var engagementFragment = findFragmentByTag("PostShortVideoEngagementFragment")
            if (engagementFragment == null || !engagementFragment.isAdded) {
                val any = Router.buildRoute("route://short/engagement")
                    .addParameter("moment", post, SerializeType.SERIALIZABLE)
                    .build()
                engagementFragment = any as? Fragment
                if (engagementFragment != null) {
                    beginTransaction()
                        .add(MomentFragmentIds.engagementContainer, engagementFragment, "PostShortVideoEngagementFragment")
                        .commit()
                }
            }


            var mehmerinfoFragment = findFragmentByTag("PostShortVideoUserFragment")
            if (mehmerinfoFragment == null || !mehmerinfoFragment.isAdded) {
                //时间展示
                val timeInfo = TimeFormatter.formatRelativeTime(post?.created_at ?: 0L)
                val postContent = post?.content ?: ""
                val any = Router.buildRoute("route://short/member_info")
                    .addParameter("member", post?.member, SerializeType.SERIALIZABLE)
                    .addParameter("timeInfo", timeInfo)
                    .addParameter("postContent", postContent)
                    .build()
                mehmerinfoFragment = any as? Fragment
                if (mehmerinfoFragment != null) {
                    beginTransaction()
                        .add(MomentFragmentIds.memberInfoContainer, mehmerinfoFragment, "PostShortVideoUserFragment")
                        .commit()
                }
            }

        }

    }

    private fun initView() {
        // The branch depends on `post.moment_video.url`, but playback reads `videoInfo`, so both
        // must be set for a video to play.
        if (!TextUtils.isEmpty(post?.moment_video?.url)) {
            showVideoView()
        } else {
            showImageViewPager()
        }
        showForegroundView()
        // `finish()` does not pass through the back dispatcher, so this path sets no "backMoment"
        // result.
        binding.postBackLayout.setSafeClickListener {
            if (isFragmentAlive()) {
                activity?.finish()
            }
        }


        // This listener only tracks the click, but having it makes the container clickable, so
        // taps there are consumed.
        binding.constraintContainerTwo?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }




        initGuide()
    }

    private fun initGuide() {
        // The flag defaults to true and is written false the first time the guide shows.
        isGuide = StorageManager.getPrimaryStore().getBoolean("moment_slide_picture_guide", true)
        // Shows for more than one image, or when `canScrollToMemberDetail` is set. For example, a
        // single image with that flag false shows no guide.
        if (isGuide && (post?.moment_images != null && post?.moment_images!!.size > 1 || canScrollToMemberDetail)) {
            if (mhandler == null) {
                mhandler = Handler(Looper.getMainLooper())
            }
            // Hides the guide after 6000 ms if it is still visible, then drops the handler.
            mhandler?.postDelayed({
                if (binding.svgaImageView?.visibility == View.VISIBLE) {
                    binding.svgaImageView?.visibility = View.GONE
                    binding.svgaImageView?.stop()
                    mhandler?.removeCallbacksAndMessages(null)
                    mhandler = null
                }
            }, 6000)
            // Cleared as soon as the guide appears, so it is not shown again even if the user
            // leaves before it hides.
            StorageManager.getPrimaryStore().putBoolean("moment_slide_picture_guide", false)
            binding.svgaImageView?.visibility = View.VISIBLE
            binding.svgaImageView?.showEffect("moment_big_picture.svga", null)
            binding.svgaImageView?.setmLoops(-1)
            // Tapping the guide hides it and cancels the pending auto-hide.
            binding.svgaImageView?.setOnClickListener {
                binding.svgaImageView?.visibility = View.GONE
                binding.svgaImageView?.stop()
                mhandler?.removeCallbacksAndMessages(null)
                mhandler = null
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun showVideoView() {
        binding.imageIndicator?.visibility = View.GONE
        binding.constraintContainerTwo?.visibility = View.VISIBLE
        // The cover comes from `videoInfo.videoThumb`, with an empty URL if missing, and the
        // default cover as placeholder.
        ImageLoader.loadUrl(
            binding.postCover,
            videoInfo?.videoThumb ?: "",
            MomentDrawables.defaultVideoCover
        )
        // With no video URL only the cover is shown; no player is set up.
        if (TextUtils.isEmpty(
                videoInfo?.videoUrl
            )
        ) {
            setVideoThumbVisibility(View.VISIBLE)
        } else {
            // Runs after layout. The ratio is width:height from `videoInfo`; for example, 720 by
            // 1280 gives "720:1280". A missing size sets height 0, which a ConstraintLayout treats
            // as match-constraint.
            binding.videoView.post {
                val layoutParams: ConstraintLayout.LayoutParams? =
                    binding.videoView.getLayoutParams() as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    val width = videoInfo?.width ?: 0
                    val height = videoInfo?.height ?: 0
                    if (width > 0 && height > 0) {
                        layoutParams.dimensionRatio = "$width:$height"
                    } else {
                        layoutParams.height = 0
                    }
                    binding.videoView.setLayoutParams(layoutParams)
                }
            }
            binding.videoView.setUp(
                videoInfo?.videoUrl, videoInfo?.videoProgress,
                0
            )
            binding.videoView.setPlayerListener(object : PlayerListener {
                override fun onProgress(curPosition: Long, bufferPosition: Long, totalDuration: Long) {
                    currVideoPosition = curPosition
                    AppLogger.logger.i(
                        TAG, "initVideoView :: GSYVideoProgressListener -> onProgress ::\n" +
                                "progress = ${(curPosition.toFloat() / totalDuration * 100).toLong()}, secProgress = $bufferPosition, currentPosition = $curPosition, duration = $totalDuration"
                    )
                }

                // A warning from the main player switches playback to the spare player.
                override fun onWarning(info: com.obrovan.base.player.common.VideoInfo?, msg: String?) {
                    binding.videoLoading.hide()
                    setSpareVideoView()
                }

                // The cover fades out only once playback actually starts.
                override fun onVideoStart(videoInfo: com.obrovan.base.player.common.VideoInfo?) {
                    setVideoThumbVisibility(View.GONE)
                    binding.videoLoading.hide()
                }
            })

            AppLogger.logger.d(TAG, "initVideoView :: playVideo")
            // The loading indicator stays up until `onVideoStart` or `onWarning` hides it.
            binding.videoView?.start()
            binding.videoLoading.show()
        }
    }

    private fun setVideoThumbVisibility(visibility: Int) {
        // Shows or hides the cover by fading alpha to 1 or 0. The view stays VISIBLE either way.
        val alpha: Float =
            if (visibility == View.VISIBLE) 1f else 0f
        val post_cover = binding.postCover
        post_cover?.animate()?.alpha(alpha)?.start()
    }

    private fun setSpareVideoView() {
        AppLogger.logger.i(TAG, "setSpareVideoView ::")
        // Does nothing without a video URL.
        if (!TextUtils.isEmpty(videoInfo?.videoUrl)) {
            binding.videoView?.visibility = View.GONE
            binding.spareVideoView?.visibility = View.VISIBLE
            binding.spareVideoView?.setCustomVideoViewListener(object :
                PostCustomVideoView.CustomVideoViewListener {
                override fun onState(videoView: VideoView?, state: Int, code: Int) {
                    AppLogger.logger.i(
                        TAG,
                        "setSpareVideoView :: CustomVideoViewListener -> onState ::\nstate = $state, code = $code"
                    )
                    val stateLoading: Int =
                        PostCustomVideoView.stateLoading()
                    // While loading, the spare player hides the cover and seeks to the saved
                    // progress, or 0.
                    if (state == stateLoading) {
                        setVideoThumbVisibility(View.GONE)
                        videoView?.seekTo(videoInfo?.videoProgress ?: 0)
                    } else if (state == PostCustomVideoView.stateSuccess()) {
                        setVideoThumbVisibility(View.GONE)
                        binding.spareVideoView?.visibility = View.GONE
                        binding.videoView?.visibility = View.VISIBLE
                    }
                    // Records the position on every state change, 0 if the view is null.
                    currVideoPosition = videoView?.currentPosition?.toLong() ?: 0
                }
            })
            // `videoUrl` was checked non-empty above; `videoThumb` may still be null.
            binding.spareVideoView?.play(
                videoInfo!!.videoUrl!!, videoInfo!!.videoThumb, PostCustomVideoView.Mode.AUTO_PLAY
            )
            // Lets `release` know the spare player must be freed too.
            currVideoViewType = VideoFullScreenActivity.STATE_CUSTOM
        }
    }

    /**
     * 显示图片分页器
     */
    private fun showImageViewPager() {
        binding.imageIndicator?.visibility = View.VISIBLE
        binding.constraintContainerTwo?.visibility = View.GONE
        // With no image list the indicator is made visible but given no images.
        post?.moment_images?.let {
            binding.imageIndicator?.setImages(it, img_position)
        }
    }

    private fun showForegroundView() {
        binding.backButton?.setOnClickListener { v: View? ->
            requireActivity().onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        setMemberInfo()
        setAvatarRing()
        // Empty content skips the whole content block, including `setLocation`, so the location
        // row keeps its layout default.
        if (!isNullOrEmpty(post?.content)) {
            setMomentExpandableContent()
        }
        setBottomCommentView()
        setCommentInputView()
    }

    //region 初始化评论输入框
    private fun setCommentInputView() {
        // Comments go to the post's `moment_id`, or "0" when it is missing.
        binding.commentInputView?.initData(
            requireContext(),
            post?.moment_id ?: "0",
            PostCommentInputView.Model.COMMENT_TO_MOMENT,
            pageFrom = "dt_blog",
            replyTo = null,
            sensorsTitle = "IMMERSIVE DYNAMIC DETAILS",
            post = post
        )

        // Restores an unsent draft from `ContentCache`, keyed by moment id. Blank drafts are
        // ignored. The cursor goes to the end, and the input opens after 400 ms.
        targetId()?.let {
            if (ContentCache.contains(it)) {
                targetId()?.let { targetId ->
                    ContentCache.get(targetId)?.takeIf { input ->
                        !input.isBlank()
                    }
                }?.apply {
                    binding.commentInputView.editText?.setText(this)
                    binding.commentInputView.editText?.setSelection(length)
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.commentInputView?.visibility = View.VISIBLE
                        binding.commentInputView?.showInput()
                    }, 400)
                }
            }
        }
        binding.commentInputView?.setOnClickViewListener(object : PostCommentInputView.OnClickViewListener {
            // Bumps the local comment count, refreshes the sheet and the counts, closes the
            // keyboard and input, and drops the saved draft.
            override fun onCommentSent(postComment: PostComment, s: String?) {
                if (!isFragmentAlive()) return
                post?.let {
                    it.comment_count = it.comment_count.inc()
                }
                commentDialog?.notifyCommentChanged(post)
                setBottomCommentView()
                KeyboardUtils.hideKeyboard(context as Activity, null)

                binding.commentInputView?.hideInput(true)
                targetId()?.let { ContentCache.remove(it) }
            }

            override fun onCommentEdited(s: String, s1: String) {}
            // Each edit is saved as the draft for this moment, so it survives leaving the page.
            override fun onContentChanged(content: String) {
                targetId()?.let {
                    ContentCache.put(it, content)
                }
            }
        })
        // While the keyboard shows, `duration` is subtracted from the input's current
        // `translationY`; hiding resets it to 0.
        softUtil.watch(binding.commentInputView, object : KeyboardHeightWatcher.KeyboardListener {

            override fun onKeyboardChanged(
                isShowing: Boolean, keyboardHeight: Int, duration: Int
            ) {
                if (isShowing) {
                    binding.commentInputView?.translationY =
                        ((binding.commentInputView?.translationY ?: 0f) - duration)
                } else {
                    binding.commentInputView?.translationY = (0f)
                }
            }
        })


    }

    /**
     * Re-binds the counts, click listeners and laud button on every call. A count of 0 or less
     * shows empty text.
     */
    private fun setBottomCommentView() {
        if (!isFragmentAlive()) return
        binding.likeCountText?.text = if ((post?.like_count ?: 0) > 0) {
            post?.like_count.toString()
        } else {
            ""
        }
        binding.commentCountText?.text = if ((post?.comment_count ?: 0) > 0) {
            post?.comment_count.toString()
        } else {
            ""
        }

        //初始化点击事件
        binding.inputLayout?.setOnClickListener {
            showCommentInput()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.commentLayout?.setOnClickListener {
            showCommentSheetDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.likeLayout?.setOnClickListener {
            // The like row forwards to the laud button's effect button, so both share one like
            // path.
            binding.laudButton?.mBinding?.effectButton?.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // `onStart` updates optimistically: it flips `is_like` and moves the count, never below 0.
        // For example, 5 with `is_like` false becomes 6 and true. The view is redrawn only when
        // `post.member` is set.
        binding.laudButton?.updateLaudButton(requireContext(), post, object : ApiCallback<Post>() {
            override fun onStart() {
                val likeCount = post?.like_count ?: 0
                post?.like_count = if (
                    post?.is_like == true
                ) {
                    likeCount - 1
                } else {
                    likeCount + 1
                }
                if ((post?.like_count ?: 0) < 0) {
                    post?.like_count = 0
                }
                post?.is_like = !(post?.is_like == true)
                if (post?.member != null) setBottomCommentView()
            }

            // Success does not touch the local post. Error undoes the count and flag set in
            // onStart.
            override fun onSuccess(post: Post) {

            }

            // Applies the same flip again to undo `onStart`: 6 and true go back to 5 and false. A
            // count already at 0 stays 0.
            override fun onError() {
                val likeCount = post?.like_count ?: 0
                post?.like_count = if (post?.is_like == true) likeCount - 1 else likeCount + 1
                if ((post?.like_count ?: 0) < 0) {
                    post?.like_count = 0
                }
                post?.is_like = !(post?.is_like == true)
                if (post?.member != null) setBottomCommentView()
            }
        }, null)
    }

    //endregion
    private fun showCommentSheetDialog(focusInput: Boolean? = false) {
        // One dialog instance is kept for the fragment's life.
        if (commentDialog == null) {
            commentDialog = PostCommentSheetDialog()
        }

        commentDialog?.apply {
            // Data is refreshed before the resumed check, so a dialog already on screen gets the
            // current post without being shown again.
            setData(
                post, model, null,
                false, false, autoFocus = focusInput
            )
        }

        val handled = commentDialog?.isResumed == true
        if (handled) return
        commentDialog?.setListener(object :
            PostSelectListener {
            override fun onPostSelected(p: Post?, removed: Boolean) {
                if (p != null) {
                    post?.comment_count = p.comment_count
                    commentDialog?.notifyCommentChanged(post)
                    setBottomCommentView()
                }
            }
        })

        // The stored navigation bar height becomes the dialog's bottom margin only when it is
        // positive.
        val navBarHeight = StorageManager.getSecondaryStore().getInt("navBarHeight")
        if (navBarHeight > 0) commentDialog?.setMarginBottom(navBarHeight)
        // Shown synchronously on the parent fragment manager under `TAG`, and only if not already
        // added.
        if (commentDialog != null && commentDialog?.isAdded != true) commentDialog?.showNow(
            requireFragmentManager(),
            TAG
        )
    }

    private fun setMemberInfo() {
        ImageLoader.loadUrl(
            binding.avatarImage,
            post?.member?.avatar_url, MomentDrawables.defaultAvatar,
            true
        )
        binding.nicknameText?.text = post?.member?.nickname ?: ""
        binding.timeText?.text = post?.time_desc ?: ""
        setLiveStatus()
    }

    private fun setLiveStatus() {
        // The live badge is driven by the member's `live_status`, which may be null.
        LiveStatusHelper.updateLiveStatus(post?.member?.live_status, binding.liveStatusView)
    }

    private fun setAvatarRing() {}

    private fun setLikeOrSendMsg() {}

    private fun setTags() {}

    /**
     * An empty `tagsForDetail2` clears and hides the location row; otherwise it shows the text.
     */
    private fun setLocation() {
        if (isNullOrEmpty(post?.tagsForDetail2)) {
            binding.locationText?.text = ""
            binding.locationLayout?.visibility = View.GONE
        } else {
            binding.locationText?.text = post?.tagsForDetail2
            binding.locationLayout?.visibility = View.VISIBLE
        }
    }

    private fun setMomentExpandableContent() {
        val momentContent: String =
            "${HtmlLinkConverter.toMarkdownLinks(post?.content, binding.contentText)}";
        if (TextUtils.isEmpty(momentContent)) {
            binding.contentText?.visibility = View.GONE
        } else {
            binding.contentText?.setContent(momentContent);
            binding.contentText?.visibility = View.VISIBLE;
        }
        // Location is settled before the line count is measured, so `setExpandView` sees its final
        // visibility.
        setTags();
        setLocation();
        setMomentInfoWithExpand();
        // Posted so `lineCount` is read after layout. More than two lines collapse to two and show
        // the arrow; for example, five lines show two plus an arrow. Two or fewer stay fully
        // expanded with no arrow.
        binding.contentText?.post(Runnable {
            if ((binding.contentText?.lineCount ?: 0) > 2) {
                binding.expandArrow?.visibility = View.VISIBLE;
                isMomentExpand = false;
                setMomentInfoWithExpand();
                setExpandView()
            } else {
                binding.expandArrow?.visibility = View.GONE;
                isMomentExpand = true;
                setMomentInfoWithExpand();
            }
        });
        binding.expandArrow?.setOnClickListener {
            isMomentExpand = !isMomentExpand;
            setMomentInfoWithExpand();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        };
        binding.contentText?.setLinkClickListener { linkType, selfType, linkText ->
            when (linkType) {
                LinkType.LINK_TYPE -> {
                    handleClickedLink(selfType);
                }

                LinkType.MENTION_TYPE -> {
                    matchingClickedMentionPerson(selfType)
                }
                // Opens the web view with `linkText`, while `LINK_TYPE` uses `selfType`.
                LinkType.SELF -> {
                    Router.buildRoute("/webview")
                        .addParameter("page_url", linkText)
                        .build()
                }

                else -> {}
            }
        }

        // A member who is live opens the live room with its mode, ids and recom id; otherwise the
        // avatar opens the member detail page.
        binding.avatarLayout?.setOnClickListener {
            val member = post?.member
            val liveStatus = member?.live_status;
            if (null != liveStatus) {
                Router.navigateWithParams(
                    "/live/join_live_room",
                    "mode" to liveStatus.mode,
                    "live_id" to liveStatus.liveId,
                    "room_id" to liveStatus.roomId,
                    "source" to "moment_detail",
                    "follow_who" to (member.id ?: ""),
                    "sensors_prop.recom_id" to liveStatus.recomId
                );
            } else {
                Router.buildRoute("/member/member_detail").addParameter("member_detail", member)
                    .addParameter("source", "moment_detail").build();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        };

        // The text is clickable only when it exceeds its maximum line count.
        binding.contentText?.setOnGetLineCountListener { lineNum, doesExceedMaxLine ->
            binding.contentText?.isClickable = doesExceedMaxLine
        }
    }

    /**
     * Expanded, the spacer shows only when the arrow is visible. Collapsed, it shows only when the
     * arrow is hidden. So a collapsed post with an arrow has no spacer.
     */
    private fun setMomentInfoWithExpand() {
        if (isMomentExpand) {
            binding.contentText?.maxLines = Int.MAX_VALUE;
            binding.expandArrow?.setImageResource(MomentDrawables.arrowUp);
            binding.expandSpace?.visibility =
                if (binding.expandArrow.visibility == View.VISIBLE) View.VISIBLE else View.GONE;
        } else {
            binding.contentText?.maxLines = 2;
            binding.expandArrow?.setImageResource(MomentDrawables.arrowDown);
            binding.expandSpace?.visibility =
                if (binding.expandArrow.visibility != View.VISIBLE) View.VISIBLE else View.GONE;
        }
    }

    /**
     * When location and tags are both gone but the arrow shows, location becomes INVISIBLE, which
     * keeps its layout space for the arrow row.
     */
    private fun setExpandView() {
        if (binding.locationLayout.visibility == View.GONE && binding.tagLayout.visibility == View.GONE && binding.expandArrow.visibility == View.VISIBLE) {
            binding.locationLayout.visibility = View.INVISIBLE
        }
    }

    private fun hideKeyBoard() {
        // The cast requires the fragment to be attached to an activity.
        KeyboardUtils.hideKeyboard(context as Activity, null)
        binding.commentInputView?.hideInput(true)
    }

    private fun showCommentInput() {
        binding.commentInputView?.showInput()
    }

    private fun showOrHideForeground() {
        // Shows or hides the whole foreground according to `isShowForeground`.
        if (isShowForeground) {
            binding.foregroundLayout?.visibility = View.VISIBLE
        } else {
            binding.foregroundLayout?.visibility = View.GONE
        }
    }

    private fun handleClickedLink(linkText: String) {
        AppLogger.logger.i(TAG, "handleClickedLink :: linkText = $linkText")
        // Empty links are logged and ignored.
        if (TextUtils.isEmpty(linkText)) {
            return
        }
        Router.buildRoute("/webview")
            .addParameter("page_url", linkText)
            .build();
    }

    private fun matchingClickedMentionPerson(mentionText: String) {
        // Mentions are only logged; no navigation happens.
        AppLogger.logger.i(TAG, "matchingClickedMentionPerson :: mentionText = $mentionText")
    }

    /**
     * The moment id is the key for drafts in `ContentCache`; with no post there is no draft
     * handling.
     */
    fun targetId(): String? {
        return post?.moment_id
    }

    /**
     * 释放
     */
    private fun release() {
        // Logs the flag before the guard, so repeat calls still appear in the log.
        AppLogger.logger.i(TAG, "release :: mIsReleased = $mIsReleased")
        if (mIsReleased) return

        // The main player is always freed; the spare one only if playback had switched to it.
        binding.videoView?.release()
        if (currVideoViewType == VideoFullScreenActivity.STATE_CUSTOM) {
            binding.spareVideoView?.release()
        }
        // Cancels any pending guide auto-hide so it cannot touch views after release.
        mhandler?.removeCallbacksAndMessages(null)
        mhandler = null
        mIsReleased = true
    }
}
