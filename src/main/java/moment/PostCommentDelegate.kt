/*
 * Binds one comment or reply to a PostCommentView that is built in code. Each bind runs three
 * steps in order: it indents the row by comment level, sets accessibility descriptions and the
 * background highlight, then hands the comment to the view together with the post author's id,
 * selfMoment and the listener. A highlighted comment gets a filter background and two delayed
 * tasks on the calling thread's looper. After 300 ms the data's showHighlight flag is cleared, and
 * after 3 s the view's background goes back to the default selector.
 */
package moment

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import com.jalralio.feature.moment.display.view.PostCommentView
import recommend.adapter.RecyclerItemType

class PostCommentDelegate(
    data: PostComment,
    private var post: Post?,
    private var selfMoment: String?,
    private var listener: PostCommentView.PostCommentListener?
) : RecyclerItemType<PostComment, RecyclerView.ViewHolder>(data) {
    /**
     * The width fills the list and the height wraps the comment's content.
     */
    override fun createView(parent: ViewGroup): View {
        var view: PostCommentView = PostCommentView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check guards the unchecked casts below and in applyLevelIndent and applyHighlight,
        // which assume a PostCommentView.
        if (holder.itemView !is PostCommentView) return
        applyLevelIndent(holder)
        val itemView = holder.itemView as PostCommentView
        applyHighlight(holder, position)
        // With null data the indent and highlight are already applied, but the view's content is
        // not rebound.
        data?.let {
            itemView.bind(
                holder.itemView.context, it, position,
                post?.member?.id, selfMoment, listener
            )
        }
    }

    fun applyHighlight(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView as PostCommentView
        setContentDescriptions(itemView)
        // Resetting to the default selector first means a recycled row never keeps another
        // comment's highlight.
        itemView.mBinding?.root?.let {
            it.setBackgroundResource(MomentDrawables.moment_comment_default_selector)
        }
        // Example: bind at t=0 shows the filter, at 300 ms the flag drops so a later rebind draws
        // the default, and at 3000 ms this view's background is reset.
        if (data?.showHighlight == true) {
            itemView.mBinding?.root?.setBackgroundResource(MomentDrawables.moment_comment_backgroud_filter)
            Handler().postDelayed(Runnable {
                clearHighlightBackground(itemView)
            }, 3000);
            Handler().postDelayed(Runnable {
                clearShowHighlight(this)
            }, 300)
        } else {
            itemView.mBinding?.root?.setBackgroundResource(MomentDrawables.moment_comment_default_selector)
        }
    }

    fun applyLevelIndent(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView as PostCommentView
        // Top-level comments sit flush and replies are indented 50 dp.
        itemView.setContentPadding(if (data?.isOneLevel == true) dpToPx(0) else dpToPx(50))
    }

    private fun setContentDescriptions(view: PostCommentView) {
        // The descriptions differ only in the level word, chosen from isOneLevel.
        val level = if (data?.isOneLevel == true) "一级" else "二级"
        view.mBinding?.avatar?.contentDescription = "${level}评论人头像"
        view.mBinding?.contentView?.contentDescription = "回复${level}评论"
        view.mBinding?.moreCommentLayout?.contentDescription = "加载更多二级评论"
    }

    companion object {
        /**
         * These helpers are run by the delayed runnables in applyHighlight. The first acts on the
         * captured view and the second on the captured delegate's data.
         */
        fun clearHighlightBackground(itemView: PostCommentView) {
            itemView.mBinding?.root?.setBackgroundResource(MomentDrawables.moment_comment_default_selector)
        }

        fun clearShowHighlight(self: PostCommentDelegate) {
            self.data?.let {
                it.showHighlight = false
            }
        }
    }
}
