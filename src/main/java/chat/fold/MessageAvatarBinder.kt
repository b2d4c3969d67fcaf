/*
 * Fills the avatar slot of a chat message row with either an effect animation or a plain avatar
 * and wreath, chosen by the message's msg_icon. bindMessage picks the branch and sets the two
 * views' visibility so that only one of them shows. It then gives the visible view a click
 * handler. Both handlers pass the message id to the caller's listener, skipping it when the id is
 * null, and then report the click to the Sensors analytics helper.
 */
package chat.fold

import android.view.View
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.uikit.view.avatar.UikitAvatarView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import live.effect.EffectCallback
import live.repo.LiveStreamState

object MessageAvatarBinder {

    /**
     * Handles clicks on the effect player. It does the same work as onWreathClick and differs only
     * in which view it is attached to.
     */
    @SensorsDataInstrumented
    private fun onAvatarClick(msg: AbsChatRoomMsg, listener: ((String) -> Unit)?, view: View) {
        msg.id?.let { id ->
            listener?.invoke(id)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onWreathClick(msg: AbsChatRoomMsg, listener: ((String) -> Unit)?, view: View) {
        msg.id?.let { id ->
            listener?.invoke(id)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bindMessage(
        msg: AbsChatRoomMsg,
        avatar: UikitAvatarView,
        player: EffectPlayerView,
        listener: ((String) -> Unit)?
    ) {
        val msgIcon = msg.msg_icon
        // A positive message icon is played as an effect in place of the avatar
        if (msgIcon > 0) {
            // INVISIBLE rather than GONE keeps the avatar's space, so the row layout does not
            // shift when the player takes its place.
            avatar.visibility = View.INVISIBLE
            player.visibility = View.VISIBLE
            // The effect id is the icon number as text, so msg_icon 12 plays effect "12". The
            // scene key combines the current live mode label with the chat-message widget.
            player.playWithRequestConfig {
                id = msgIcon.toString()
                transparent = true
                scene = EffectEventScene.buildEventKey(
                    LiveStreamState.getModeLabel(),
                    EffectEventScene.Widget.CHAT_MSG
                )
            }
            player.setOnClickListener { view -> onAvatarClick(msg, listener, view) }
        } else {
            avatar.visibility = View.VISIBLE
            avatar.setAvatar(msg.avatarUrl, true)
            avatar.setWreath(
                EffectCallback.WreathRes(
                    effectId = msg.effectId ?: 0,
                    effectName = msg.svgaName,
                    effectUrl = msg.effectUrl,
                    placeHolder = msg.decorate,
                    scene = EffectEventScene.buildEventKey(
                        LiveStreamState.getModeLabel(),
                        EffectEventScene.Widget.CHAT_MSG
                    )
                )
            )
            // The click handler is attached to the avatar here, because the avatar is the view
            // shown in this branch.
            avatar.setOnClickListener { view -> onWreathClick(msg, listener, view) }
            player.visibility = View.INVISIBLE
        }
    }
}
