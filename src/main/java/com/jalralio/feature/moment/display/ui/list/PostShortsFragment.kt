/*
 * Shorts feed screen: it reuses PostListFragment's loading with moment type "shorts", which also
 * switches the banner slot to "5", and it skips the refresh for some newly created moments.
 */
package com.jalralio.feature.moment.display.ui.list

import postshare.PostShareParams
import text.isNullOrEmpty

class PostShortsFragment : PostListFragment() {

    override fun createMomentRefresh(shareParams: PostShareParams?) {
        // A new moment with caption "createNomalMoment" but no video URL does not refresh this
        // feed. Every other share goes on to the base refresh.
        if (shareParams?.caption == "createNomalMoment") {
            val url = shareParams.post?.moment_video?.url
            if (url.isNullOrEmpty()) return
        }
        super.createMomentRefresh(shareParams)
    }

    override fun getMomentType(): String {
        return "shorts"
    }

    override fun getTitle(): String {
        return "moment_shorts_list"
    }
}
