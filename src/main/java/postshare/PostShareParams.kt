/*
 * Event carrying an optional caption and an optional post to share.
 */
package postshare

import com.jalralio.feature.moment.common.bean.Post
import app.base.BaseEvent

class PostShareParams(
    val caption: String?, val post: Post?
) : BaseEvent()
