/*
 * Shows the comments for one post in a bottom sheet that hosts a PostCommentFragment. The host
 * calls setData and setListener before showing the sheet. onCreate configures the base dialog to
 * be full width and 60 percent of the screen height, sliding up from the bottom. onCreateView
 * inflates the layout with room for the navigation bar. onViewCreated packs the stored values into
 * the child fragment's arguments and adds that fragment to the comment container.
 * notifyCommentChanged refreshes the comment count header afterwards.
 */
package com.jalralio.feature.moment.display.ui.preview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrovan.base.media.imageloader.ImageScaleType
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.ui.comment.PostCommentFragment
import com.jalralio.feature.moment.display.view.PostCardView
import databinding.DialogPostCommentSheetBinding
import app.util2.DisplayUtils
import app.util2.dpToPx
import app.image.ImageLoader
import moment.listener.PostSelectListener
import moment.MomentDrawables
import res.MomentFragmentIds
import app.util3.AppUtils

class PostCommentSheetDialog : BaseDialogFragment(){
    private var mBinding: DialogPostCommentSheetBinding? = null
    private var post: Post?=null
    private var model: PostCardView.Model?=PostCardView.Model.HOME
    /**
     * Only a value of true counts; null flags are sent to the child fragment as "false".
     */
    private var showMomentCard: Boolean?=false
    private var showCommentTotal: Boolean?=true
    private var comment_total_scroll: Boolean?=true
    private var autoFocus: Boolean?=false
    private var mFragment: PostCommentFragment?=null
    private var commentId: String?=null
    private var listener: PostSelectListener?=null
    
    /**
     * These settings are only stored here and take effect when BaseDialogFragment.onStart runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogSizePercent(1.0, 0.6)
        setLocation(LOCATION_BOTTOM)
        setAnimationType(ANIMTYPE_BOTTOM)
        setDialogRudis(dpToPx(6).toFloat())
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogPostCommentSheetBinding.inflate(inflater, container, false)
        // Bottom padding equal to the navigation bar height keeps the sheet content above that
        // bar.
        mBinding?.root?.setPadding(
            0,
            0,
            0,
            DisplayUtils.getNavigationBarHeight()
        )
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // With no post the header reads "null comments", since toString on a null receiver yields
        // "null".
        mBinding?.commentTotal?.text = post?.comment_count.toString()+" comments"
        mFragment = PostCommentFragment()
        val bundle = Bundle()
        bundle.putSerializable("moment", post)
        bundle.putSerializable("model", model)
        bundle.putString("comment_id", commentId)
        // Flags travel as the strings "true" or "false" rather than booleans, so the child
        // fragment must read them as strings.
        bundle.putString("show_moment_card", if (showMomentCard == true) "true" else "false")
        bundle.putString("show_comment_total", if (showCommentTotal == true) "true" else "false")
        bundle.putString("comment_total_scroll", if (comment_total_scroll == true) "true" else "false")
        bundle.putString("auto_focus", if (autoFocus == true) "true" else "false")
        bundle.putString("dot_page", "dt_blog")
        mFragment?.arguments=bundle

        childFragmentManager?.beginTransaction()?.replace(
            MomentFragmentIds.commentContainer, mFragment!!
        )?.commit()

        // The listener is read from the field at this point, so setListener must be called before
        // the view is created to reach the child.
        mFragment?.setMomentCommentFragmentCallback(listener)

        // 触摸弹窗时收起键盘
        dialog?.window?.decorView?.setOnTouchListener(View.OnTouchListener { _, _ ->
            AppUtils.hideKeyboardForView(this.view, null)
            false
        })
        ImageLoader.loadResource(mBinding?.bgImage, MomentDrawables.placeholder, cornerRadius = dpToPx(16),scaleType= ImageScaleType.CENTER_INSIDE)

    }

    /**
     * Must run before the view is created, since initView reads these fields only then; autoFocus
     * defaults to true here although the field starts as false.
     */
    fun setData( post: Post?,
                 model: PostCardView.Model?,
                 commentId: String?,
                 showMomentCard: Boolean? = false,
                 showCommentTotal: Boolean? = true,
                 comment_total_scroll: Boolean? = true,
                 autoFocus: Boolean? = true){
        this.post = post
        this.model = model
        this.commentId=commentId
        this.showMomentCard=showMomentCard
        this.showCommentTotal=showCommentTotal
        this.comment_total_scroll=comment_total_scroll
        this.autoFocus=autoFocus
    }
    
    /**
     * Also stores the post so the field stays consistent with the header it updates.
     */
    fun notifyCommentChanged(post: Post?){
        this.post=post
        mBinding?.commentTotal?.text = post?.comment_count.toString()+" comments"
    }

    fun setListener(listener: PostSelectListener?) {
        this.listener = listener
    }
}
