/*
 * Holds a PostComment for a list row, with an optional Post, an index that defaults to -1, and a
 * highlight flag.
 */
package moment.item

import app.base.BaseEvent
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment

// Comment Item
class CommentItem(
    comment: PostComment?,
    post: Post? = null,
    index: Int = -1,
    highlighted: Boolean = false
) : BaseEvent() {
    /**
     * Only this class can replace comment. The other fields can be set from anywhere.
     */
    var comment = comment
        private set
    var post = post
    var index = index
    var highlighted = highlighted
}
