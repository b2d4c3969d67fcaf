/*
 * Lets DiffUtil compare two Post lists, where a null list counts as empty. Rows are the same item
 * when moment_id matches, and unchanged when Post equality holds.
 */
package moment.diff

import androidx.recyclerview.widget.DiffUtil
import com.jalralio.feature.moment.common.bean.Post

class PostDiffCallback(
    private val oldPosts: List<Post>?,
    private val newPosts: List<Post>?,
) : DiffUtil.Callback() {

    private val tag = PostDiffCallback::class.java.simpleName

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull turns an out-of-range index into null rather than throwing.
        val oldPost = oldPosts?.getOrNull(oldItemPosition)
        val newPost = newPosts?.getOrNull(newItemPosition)
        return oldPost == newPost
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPost = oldPosts?.getOrNull(oldItemPosition)
        val newPost = newPosts?.getOrNull(newItemPosition)
        // Two posts that both have a null moment_id count as the same item.
        return oldPost?.moment_id == newPost?.moment_id
    }

    override fun getNewListSize(): Int {
        return newPosts?.size ?: 0
    }

    override fun getOldListSize(): Int {
        return oldPosts?.size ?: 0
    }
}
