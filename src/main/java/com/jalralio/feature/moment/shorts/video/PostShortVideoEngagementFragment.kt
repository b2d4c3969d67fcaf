/*
 * Shows a short video post's like and comment controls and keeps their counts in sync. The post
 * comes from router injection or, failing that, the "post" argument read in onCreate. onCreateView
 * then draws the counts, which also wires the like button. Likes are toggled locally in the laud
 * callback's onStart. The comment sheet reports new counts through a listener. Both paths redraw
 * via setVideoInfo.
 */
package com.jalralio.feature.moment.shorts.video

import storage.StorageManager
import shortvideo.ShortVideoDefaults
import shortvideo.ShortVideoStrings
import feature.moment.binding.MomentPostActionBinding
import api.LaudCallback
import moment.listener.PostSelectListener
import app.i18n.I18nResources
import app.router.Router
import app.util2.dpToPx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.ui.preview.PostCommentSheetDialog
import com.jalralio.feature.moment.display.view.PostCardView

class PostShortVideoEngagementFragment : Fragment() {

    private var _binding: MomentPostActionBinding? = null
    /**
     * Throws if read before onCreateView has inflated the view.
     */
    private val binding get() = _binding!!
    private var commentDialog: PostCommentSheetDialog? = null
    /**
     * Passed to the comment sheet and fixed at HOME here.
     */
    private var model: PostCardView.Model = PostCardView.Model.HOME

    var post: Post? = null

    companion object {
        private const val TAG: String = "PostShortVideoEngagementFragment"
        fun newInstance(post: Post) =
            PostShortVideoEngagementFragment().apply {
                arguments = Bundle()
                    .apply {
                        putSerializable("post", post)
                    }
            }
    }

    /**
     * Keeps any post already set, so the serialized argument is only a fallback.
     */
    private fun initData() {
        if (post == null) {
            post = arguments?.getSerializable("post") as? Post
        }
    }

    private fun initListener() {
        binding.avatarImage.setOnClickListener {
            showCommentSheetDialog()
        }
        // Opens the share sheet only when the host is an AppCompatActivity and the route returns a
        // BottomSheetDialogFragment; otherwise the tap does nothing.
        binding.moreImage.setOnClickListener {
            // 点击分享
            (context as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
                // 获取 分享弹窗 -> 直接显示
                (Router.navigateWithParams(
                    "/moment/post_share_dialog",
                    "moment_id" to post?.moment_id
                ) as? BottomSheetDialogFragment)
                    ?.show(
                        fm,
                        "PostShareDialog"
                    )
            }

        }
    }

    // 初始化视频点赞等信息
    private fun setVideLikeStatus() {
        binding.laudButton.updateLaudButton(
            requireContext(),
            post,
            object : LaudCallback<Post> {
                override fun onStart() {
                    // Toggles before the request finishes: a liked post with 5 likes becomes
                    // unliked with 4, and a liked post with 0 would give -1, which is clamped to
                    // 0.
                    val likeCount = post?.like_count ?: 0
                    post?.like_count = if (post?.is_like == true) {
                        likeCount - 1
                    } else {
                        likeCount + 1
                    }
                    if ((post?.like_count ?: 0) < 0) {
                        post?.like_count = 0
                    }
                    post?.is_like = !(post?.is_like == true)
                    // Redraws only when the post has a member, though the count and like state are
                    // toggled either way.
                    if (post?.member != null) {
                        setVideoInfo()
                    }
                }

                override fun onSuccess(t: Post) {}

                override fun onComplete() {}
            },
            null,
            ShortVideoDefaults.laudOffRes,
            ShortVideoDefaults.laudOnRes,
            36.dpToPx()
        )
    }

    // 初始化点赞评论数
    private fun setVideoInfo() {
        // A zero or missing like count shows empty text, and a zero comment count shows the
        // localized comment label instead of 0.
        binding.contentText.text =
            if ((post?.like_count ?: 0) > 0) "${post?.like_count}" else ""
        binding.timeText.text =
            if ((post?.comment_count ?: 0) > 0) "${post?.comment_count}" else I18nResources.getString(this, ShortVideoStrings.commentLabelRes)

        // Rebinds the like button with the updated post on every redraw.
        setVideLikeStatus()
    }

    // 评论输入弹窗
    private fun showCommentInput() {
        binding.commentInput.showInput()
    }

    /**
     * Reuses one dialog per fragment and refreshes its data on every call; if the dialog is
     * already resumed, only the data is refreshed.
     */
    private fun showCommentSheetDialog(focusInput: Boolean? = false) {
        if (commentDialog == null) {
            commentDialog = PostCommentSheetDialog()
        }

        commentDialog?.setData(post, model, null, false, false, null, focusInput)
        if (commentDialog?.isResumed == true) return
        // 评论数变化后同步并刷新
        commentDialog?.setListener(object : PostSelectListener {
            override fun onPostSelected(post1: Post?, action: Boolean) {
                if (post1 != null) {
                    // Only comment_count is copied from the sheet's post before the redraw.
                    post?.comment_count = post1.comment_count
                    commentDialog?.notifyCommentChanged(post)
                    setVideoInfo()
                }
            }
        })
        // A positive stored navigation bar height lifts the sheet above the bar.
        val navBarHeight = StorageManager.secondaryStore.getInt("navBarHeight")
        if (navBarHeight > 0) {
            commentDialog?.setMarginBottom(navBarHeight)
        }
        // showNow commits at once, so isAdded is true on the next call and the dialog is not added
        // twice.
        if (commentDialog?.isAdded == false) {
            commentDialog?.showNow(requireFragmentManager(), TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Keeps an existing binding, so a recreated view reuses it.
        if (_binding == null) {
            _binding = MomentPostActionBinding.inflate(inflater)
        }
        setVideoInfo()
        initListener()
        return _binding?.root
    }
}
