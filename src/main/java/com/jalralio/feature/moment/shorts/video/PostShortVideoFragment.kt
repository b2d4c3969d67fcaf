/*
 * Shows one short-video post full screen: the post comes in through the fragment arguments, and
 * its video, cover, author avatar, counts, caption and relative time are bound into
 * MomentDetailBinding. Setup runs in a fixed order: onCreate reads the post, onCreateView binds
 * the views and the listeners, and onResume restarts playback from zero and attaches the player
 * listener. Player progress then flows to the progress bar and the elapsed/total time label.
 * Liking updates post's counts locally at once, and comment edits come back from the comment sheet
 * into post. Back press and onDestroyView both destroy the player.
 */
package com.jalralio.feature.moment.shorts.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.video2.VideoPlaybackMonitor
import app.core2.setSafeClickListener
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.PostMember
import com.jalralio.feature.moment.common.bean.VideoInfo
import com.jalralio.feature.moment.common.view.NewDoubleClickLayout
import com.jalralio.feature.moment.display.ui.preview.PostCommentSheetDialog
import com.jalralio.feature.moment.display.view.PostCardView
import feature.moment.binding.MomentDetailBinding
import app.util2.dpToPx
import moment.MomentDrawables
import moment.item.PostItem
import app.base.EventBusUtil
import app.i18n.I18nResources
import app.image.ImageLoader
import app.di5.ImSdkHolder
import api.LaudCallback
import app.util3.HtmlLinkConverter
import moment.listener.PostSelectListener
import app.player2.PlayerListener
import app.router.Router
import app.shortvideo.ShortVideoConfig
import shortvideo.ShortVideoDefaults
import shortvideo.ShortVideoStrings
import app.res.primary.ViewIds
import storage.StorageManager
import app.timeutil.TimeFormatter
import live.view.ViewVisibilityUtils

class PostShortVideoFragment : Fragment() {
    companion object{
        private const val TAG = "PostShortVideoFragment"
        const val ARG_POST = "arg_post"
        const val ARG_POSITION = "arg_position"

        /**
         * Creates the fragment with its arguments already set, so onCreate can read the position
         * and post even after the system recreates the fragment; post must be Serializable and may
         * be null.
         */
        fun newInstance(position : Int, post : Post?) : PostShortVideoFragment{
            return PostShortVideoFragment().apply {
                arguments = bundleOf().apply {
                    putInt(ARG_POSITION , position)
                    putSerializable(ARG_POST , post)
                }
            }
        }
    }
    /**
     * Stays -1 when no position argument was given; it is passed to the playback monitor together
     * with the URL.
     */
    private var position = -1
    private var _binding: MomentDetailBinding? = null
    /**
     * Throws if used before onCreateView has inflated the layout; _binding is never cleared in
     * this class, so a later onCreateView reuses the same views.
     */
    private val binding: MomentDetailBinding get() = _binding!!
    private var post: Post? = null
    private var member: PostMember? = null
    private var videoInfo: VideoInfo? = null
    /**
     * Playback metrics helper; it is reset with the URL and position before each setVideo and on
     * every resume, then fed first-frame, warning and state events.
     */
    private val videoApmHelper = VideoPlaybackMonitor(TAG)
    private var commentDialog: PostCommentSheetDialog? = null
    /**
     * True means the caption is shown with unlimited lines; setMomentInfoWithExpand applies it,
     * and the toggle button flips it.
     */
    private var isMomentExpand = false
    /**
     * Passed to the comment sheet on every showCommentSheetDialog call.
     */
    private var model = PostCardView.Model.HOME

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it is removed automatically when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                val intent = Intent()
                // Hands the possibly updated post (like and comment counts) back to the caller as
                // the "backMoment" extra.
                intent.putExtra("backMoment", post)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                // Disabling the callback before calling onBackPressed lets the dispatcher fall
                // through to the default back handling instead of calling this handler again.
                isEnabled = false
                requireActivity().onBackPressed()
                EventBusUtil.post(PostItem(post))
                // Because onDestroyView also calls release, the player can be destroyed twice.
                release()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this)
        // A missing bundle or missing key both give -1.
        position = arguments?.getInt(ARG_POSITION, -1) ?: -1
        // If the argument is absent or not a Post, post keeps its previous value, and member and
        // videoInfo are derived from that value.
        val usePost = arguments?.getSerializable(ARG_POST) as? Post
        if (usePost != null) {
            ShortVideoConfig.logger.verbose(TAG, "onCreate :: usePost")
            post = usePost
        }
        member = post?.member
        videoInfo = post?.videoInfo
        ShortVideoConfig.logger.info(TAG, "onCreate :: post = ${post?.moment_id}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ShortVideoConfig.logger.verbose(TAG, "onCreateView ::")
        // The view is inflated only once; a recreated view reuses the old binding, and its views
        // get bound and have listeners set again.
        if (_binding == null) {
            _binding = MomentDetailBinding.inflate(inflater)
        }
        initView()
        initListener()
        return binding.root
    }

    private fun initView() {
        // Without a post nothing is bound, although initListener still attaches its listeners.
        if (post == null) {
            return
        }
        showVideoView()
        // commentCountText shows the like count and stays empty at zero, while nicknameText shows
        // the comment count or a localized label at zero. setVideoInfo repeats this logic.
        binding.commentCountText.text = post?.takeIf { it.like_count > 0 }?.like_count?.toString() ?: ""
        binding.nicknameText.text = post?.takeIf { it.comment_count > 0 }?.comment_count?.toString() ?: I18nResources.getFragmentString(this, ShortVideoStrings.commentLabelRes)
        setVideLikeStatus()
        member?.let { member ->
            binding.ivAvatar.setAvatar(member.avatar_url, true)
            binding.ivAvatar.setAvatarVisible(View.VISIBLE)
            // A living author gets the live SVGA ring, wave and border, with the online dot
            // hidden. Otherwise those are made invisible and the dot follows onLine().
            if (member.live_status?.isLiving() == true) {
                binding.ivAvatar.setLivingStatusSVGAAssets("live_status_light_blue.svga")
                binding.ivAvatar.setLivingStatusVisible(View.VISIBLE)
                binding.ivAvatar.setWaveVisible(View.VISIBLE)
                binding.ivAvatar.setAvatarBorderVisible(View.VISIBLE)
                binding.ivAvatar.hideOnlineStatus()
            } else {
                binding.ivAvatar.setLivingStatusVisible(View.INVISIBLE)
                binding.ivAvatar.setWaveVisible(View.INVISIBLE)
                binding.ivAvatar.setAvatarBorderVisible(View.INVISIBLE)
                if (member.onLine()) {
                    binding.ivAvatar.showOnlineStatus()
                } else {
                    binding.ivAvatar.hideOnlineStatus()
                }
            }
            var timestr = member.nickname ?: ""
            // timeText holds the nickname, cut after 15 characters: a 20-character name shows its
            // first 15 characters plus "...".
            binding.timeText.text = if (timestr!!.length > 15) timestr.let{
                it.substring(0, 15) + "..."
            } else timestr
            binding.sexAgeView.updateSexAge(member.sex, member.age)
            // titleText shows the relative post time and is hidden when the formatter returns an
            // empty string.
            TimeFormatter.formatRelativeTime(post?.created_at ?: 0).takeIf { it.isNotEmpty() }?.let { postTime ->
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = postTime
            } ?: kotlin.run {
                binding.titleText.visibility = View.GONE
            }
            val linkText = post?.content ?: ""
            // The caption is converted through HtmlLinkConverter against contentText before
            // display; an empty result hides the caption.
            val linkTextStr = HtmlLinkConverter.toMarkdownLinks(linkText, binding.contentText)
            if (!TextUtils.isEmpty(linkTextStr)) {
                binding.contentText?.setContent(linkTextStr)
                binding.contentText?.visibility = View.VISIBLE
            } else {
                binding.contentText?.visibility = View.GONE
            }
            // lineCount is only valid after layout, so the check is posted to the view. More than
            // 2 lines shows the expand toggle collapsed; 2 or fewer hides it and marks the caption
            // as expanded.
            binding.contentText?.post{
                if (binding.contentText?.lineCount ?: 0 > 2) {
                    binding.shareImage?.visibility = View.VISIBLE
                    isMomentExpand = false
                    setMomentInfoWithExpand()
                } else {
                    binding.shareImage?.visibility = View.GONE
                    isMomentExpand = true
                    setMomentInfoWithExpand()
                }
            }
            // closeImage is visible only when the author passes isFaceAuth.
            ViewVisibilityUtils.setVisibleOrGone(binding.closeImage, member.isFaceAuth())
        }
    }

    private fun initListener() {
        // The empty click listener makes the footer consume taps so they don't fall through to the
        // double-click layout underneath.
        binding.footerLayout?.setOnClickListener {  }
        binding.doubleClickLayout.setOnClickListener(object : NewDoubleClickLayout.DoubleClickListener{
            // A single tap toggles playback, and the play icon is shown only while paused. Double
            // taps do nothing.
            override fun onSingleTap() {
                if (binding.videoView.isPlaying()) {
                    binding.videoView.pausePlayer()
                    binding.shortVideoPlayIv.visibility = View.VISIBLE
                } else {
                    binding.videoView.startPlayer()
                    binding.shortVideoPlayIv.visibility = View.GONE
                }
            }

            override fun onDoubleClick(event: MotionEvent) {
            }
        })
        binding.shortVideoPlayIv.setSafeClickListener {
            binding.videoView.startPlayer()
            binding.shortVideoPlayIv.visibility = View.GONE
        }
        // followImage opens the comment sheet.
        binding.followImage.setOnClickListener {
            showCommentSheetDialog()
        }
        // playImage opens the share sheet resolved by the router for this moment id, shown only
        // when the route yields a BottomSheetDialogFragment and the context is an
        // AppCompatActivity.
        binding.playImage.setOnClickListener {
            (context as? AppCompatActivity)?.let { activity ->
                activity.supportFragmentManager?.let { it1 ->
                    (Router.navigateWithParams(
                        "/moment/post_share_dialog",
                        "moment_id" to post?.moment_id
                    ) as? BottomSheetDialogFragment)?.run {
                        show(it1, "PostShareDialog")
                    }
                }
            }
        }
        binding.ivAvatar.setSafeClickListener {
            member?.let {
                // A live author opens their live room; otherwise the tap opens their profile.
                if (member?.live_status?.isLiving() == true) {
                    enterLiving(it)
                } else {
                    enterUserInfo(it)
                }
            }
        }
        binding.shortVideoFollowIv.setSafeClickListener {
            member?.let { member ->
                ImSdkHolder.getFriendRelationService()?.follow(member.id ?: "", "short_video") {
                    try {
                        binding.shortVideoFollowIv.visibility = View.GONE
                    } catch (e: Exception) {
                    }
                }
            }
        }
        binding.shareImage?.setOnClickListener {
            isMomentExpand = !isMomentExpand
            setMomentInfoWithExpand()
        }
        // Plain links and SELF links open the web view (SELF uses the url, LINK_TYPE the matched
        // text), while mentions are only logged.
        binding.contentText?.setLinkClickListener { linkType, matchStr, url ->
            when (linkType) {
                LinkType.LINK_TYPE -> handleClickedLink(matchStr)
                LinkType.MENTION_TYPE -> {
                    matchingClickedMentionPerson(matchStr)
                }
                LinkType.SELF -> Router.buildRoute("/webview").addParameter("page_url", url).build()
            }
        }
    }

    /**
     * Called from the player listener. Percentages come from integer division: a 5000 ms buffer of
     * 20000 ms gives 25. The label shows elapsed time over the player's duration.
     */
    fun progressChanged(current: Long, buffer: Long, duration: Long) {
        binding.loadingBar.visibility = View.VISIBLE
        binding.loadingBar.secondaryProgress = (buffer * 100 / duration).toInt()
        binding.loadingBar.progress = (current * 100 / duration).toInt()
        binding.videoLoading.hide()
        binding.likeCountText.text = "${formatMillisToMMSS(current)}/${formatMillisToMMSS(binding.videoView.getDuration())}"
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives "02:05", and 3700000 ms gives "61:40".
     */
    private fun formatMillisToMMSS(millis: Long): String {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    private fun setMomentInfoWithExpand() {
        if (isMomentExpand) {
            // Collapsed means 2 lines with an end ellipsis; expanded removes the limit. The toggle
            // arrow points up when expanded and down when collapsed.
            binding.contentText?.maxLines = Integer.MAX_VALUE
            binding.shareImage?.setImageResource(MomentDrawables.arrowUp)
        } else {
            binding.contentText?.maxLines = 2
            binding.contentText?.ellipsize = android.text.TextUtils.TruncateAt.END
            binding.shareImage?.setImageResource(MomentDrawables.arrowDown)
        }
    }

    /**
     * Passed to the laud button, which triggers it.
     */
    private val laudCallback = object : LaudCallback<Post> {
        override fun onSuccess(data: Post) {
        }

        // Updates the counts before the result is known. With like_count 3 and is_like true, the
        // count becomes 2 and is_like becomes false; a count that would drop below 0 is clamped to
        // 0. The UI is refreshed only when the post has a member.
        override fun onStart() {
            val like_count = post?.like_count ?: 0
            post?.like_count = if (post?.is_like == true) {
                like_count - 1
            } else {
                like_count + 1
            }
            if (post?.like_count ?: 0 < 0) {
                post?.like_count = 0
            }
            post?.is_like = post?.is_like != true
            if (post?.member != null) {
                setVideoInfo()
            }
        }

        override fun onComplete() {
        }
    }
    private fun setVideLikeStatus() {
        // Rebinds the laud button to the current post state with the off and on drawables at 36
        // dp.
        binding.laudButton.updateLaudButton(
            requireContext(), post,
            laudCallback, null,
            ShortVideoDefaults.laudOffRes,
            ShortVideoDefaults.laudOnRes,
            36.dpToPx()
        )
    }

    private fun setVideoInfo() {
        binding.commentCountText.text = post?.takeIf { it.like_count > 0 }?.like_count?.toString() ?: ""
        binding.nicknameText.text = post?.takeIf { it.comment_count > 0 }?.comment_count?.toString() ?: I18nResources.getFragmentString(this, ShortVideoStrings.commentLabelRes)
        setVideLikeStatus()
    }

    private fun enterLiving(member: PostMember) {
        // Opens the live room with the author's live_status fields; a null author id is sent as an
        // empty string.
        Router.buildRoute("/live/join_live_room")
            .addParameter("room_id", member.live_status?.roomId)
            .addParameter("live_id", member.live_status?.liveId)
            .addParameter("mode", member.live_status?.mode)
            .addParameter("source", "short_video")
            .addParameter("follow_who", member.id ?: "")
            .build()
    }
    private fun enterUserInfo(member: PostMember) {
        Router.buildRoute("/member/member_detail")
            .addParameter("target_id", member.id)
            .addParameter("source", "short_video")
            .build()
    }

    private fun matchingClickedMentionPerson(mentionText: String?) {
        ShortVideoConfig.logger.info(TAG, "matchingClickedMentionPerson :: mentionText = $mentionText")
    }

    /**
     * Empty or null URLs are ignored.
     */
    private fun handleClickedLink(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Router
                .buildRoute("/webview")
                .addParameter("page_url", url)
                .build()
        }
    }

    private fun initModule() {
        val fm = childFragmentManager
        val engagetFragment = "PostShortVideoEngagementFragment"
        // Reuses a child fragment already added under the tag, or else creates one and replaces
        // the container content with it. The engagement branch requires a non-null post, and the
        // user branch is skipped when the post has no member.
        val engagementFragment = (fm?.findFragmentByTag(engagetFragment))?.takeIf {
            it.isAdded
        } ?:PostShortVideoEngagementFragment.newInstance(post!!)?.let {
            fm?.beginTransaction()
                ?.replace(ViewIds.engagementContainer, it, engagetFragment)
                ?.commit()
            it
        }
        val postShareFragment = "PostShortVideoUserFragment"
        val userFragment = (fm?.findFragmentByTag(postShareFragment))?.takeIf { it.isAdded }
            ?: post?.member?.let { member ->
                PostShortVideoUserFragment.newInstance(
                    member,
                    TimeFormatter.formatRelativeTime(post?.created_at ?: 0L),
                    post?.content ?: "",
                )
            }?.let {
                fm?.beginTransaction()
                    ?.replace(ViewIds.userContainer, it, postShareFragment)
                    ?.commit()
                it
            }
    }

    /**
     * Fades the cover by alpha only; the view is never removed from layout, so it keeps its space.
     */
    private fun setVideoThumbVisibility(visibility: Int) {
        val alpha = if (visibility == View.VISIBLE) 1f else 0f
        binding.coverImage.animate()?.alpha(alpha)?.start()
    }

    private fun showVideoView() {
        // The cover always loads, with a placeholder when there is no thumbnail. Without a video
        // URL, the cover simply stays visible.
        ImageLoader.loadUrlOptions(
            binding.coverImage,
            post?.videoInfo?.videoThumb ?: "",
            ShortVideoDefaults.placeholderRes,
        )
        binding.videoLoading.show()
        if (TextUtils.isEmpty(videoInfo?.videoUrl)) {
            setVideoThumbVisibility(View.VISIBLE)
        } else {
            // Sizing waits for the view to be attached. With width 720 and height 1280, the ratio
            // becomes "720:1280"; unknown dimensions set the height to 0 instead.
            binding.videoView.post {
                binding.videoView.layoutParams.let { layoutParams ->
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        val width = videoInfo?.width ?: 0
                        val height = videoInfo?.height ?: 0
                        if (width > 0 && height > 0) {
                            layoutParams.dimensionRatio = "$width:$height"
                        } else {
                            layoutParams.height = 0
                        }
                        binding.videoView.layoutParams = layoutParams
                    }
                }
            }
            videoApmHelper.reset(videoInfo?.videoUrl ?: "", position)
            // Playback resumes from the saved videoProgress.
            binding.videoView?.setVideo(videoInfo?.videoUrl, videoInfo?.videoProgress, 0)
        }
    }

    private fun showCommentSheetDialog(isSendBarrage: Boolean? = false) {
        // The dialog instance is reused across opens. Its data is refreshed every time, but when
        // it is already resumed, the call stops there.
        commentDialog = commentDialog ?: PostCommentSheetDialog()
        commentDialog?.setData(post, model, null, false, false, autoFocus = isSendBarrage)
        if (commentDialog?.isResumed == true) { return }
        commentDialog?.setListener(object: PostSelectListener {
            // Copies the dialog's comment count into this fragment's post, then refreshes the
            // dialog and the counters so the count also returns through the back-press result.
            override fun onPostSelected(post: Post?, isDelete: Boolean) {
                post?.let {
                    this@PostShortVideoFragment.post?.comment_count = it.comment_count
                    commentDialog?.notifyCommentChanged(this@PostShortVideoFragment.post)
                    setVideoInfo()
                }
            }
        })
        // A stored navigation-bar height above 0 becomes the dialog's bottom margin.
        val height = StorageManager.secondaryStore.getInt("navBarHeight")
        if (height > 0) {
            commentDialog?.setMarginBottom(height)
        }
        // showNow runs only when the dialog is not already added, so a repeated tap doesn't add it
        // twice.
        if (commentDialog?.isAdded == false) {
            commentDialog?.showNow(requireFragmentManager(), PostShortVideoEngagementFragment::class.java.simpleName)
        }
    }

    private fun release(){
        ShortVideoConfig.logger.info(TAG, "release ::")
        // Exceptions from destroying the player are logged, not thrown.
        try {
            binding.videoView.destroyPlayer()
        } catch (e: Exception) {
            ShortVideoConfig.logger.logThrowable(TAG, e, "release ::")
        }
    }

    override fun onDestroyView() {
        ShortVideoConfig.logger.verbose(TAG, "onDestroyView ::")
        super.onDestroyView()
        release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts from position 0 and resets the monitor, so playback does not
        // continue from where onPause stopped.
        binding.videoView.startPlayer()
        videoApmHelper.reset(videoInfo?.videoUrl ?: "", position)
        binding.videoView?.seekTo(0)
        binding.shortVideoPlayIv?.visibility = View.GONE
        // The listener is set again on every resume. The first frame hides the cover and the
        // spinner; warnings only hide the spinner and report the message.
        binding.videoView?.setPlayerListener(object : PlayerListener{
            override fun onVideoStart(info: com.obrovan.base.player.common.VideoInfo?) {
                setVideoThumbVisibility(View.GONE)
                binding.videoLoading.hide()
                videoApmHelper.onFirstFrameLoaded(info)
            }

            override fun onWarning(info: com.obrovan.base.player.common.VideoInfo?, msg: String?) {
                ShortVideoConfig.logger.error(TAG, "onError-----")
                binding.videoLoading.hide()
                videoApmHelper.onError(info, msg)
            }

            override fun onProgress(current: Long, buffer: Long, duration: Long) {
                progressChanged(current, buffer, duration)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                videoApmHelper.onPlayerState(playWhenReady, playbackState)
            }
        })
    }
}
