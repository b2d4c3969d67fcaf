/*
 * Callback for a post's selection change; the post may be null.
 */
package moment.listener

import com.jalralio.feature.moment.common.bean.Post

interface PostSelectListener {

    fun onPostSelected(post: Post?, isSelected: Boolean)
}
