/*
 * Wraps an optional Post that only this class can replace.
 */
package moment.item

import app.base.BaseEvent
import com.jalralio.feature.moment.common.bean.Post

class PostItem(post: Post?) : BaseEvent() {
    var post = post
        private set
}
