/*
 * Video callback for a post card: onStart does nothing, and onPrepared only writes a debug log
 * tagged with the card's tag.
 */
package com.jalralio.feature.moment.display.view

import app.log2.AppLogHolder as AppLogger
import com.jalralio.feature.foundation.view.PostVideoView

class PostCardVideoCallback(private val postCardView: PostCardView) : PostVideoView.VideoCallback {
    override fun onStart() {

    }
    override fun onPrepared() {
        AppLogger.logger.debug(PostCardView.getTag(postCardView), "setContentVideo :: VideoAllCallBack -> onPrepared ::")

    }
}
