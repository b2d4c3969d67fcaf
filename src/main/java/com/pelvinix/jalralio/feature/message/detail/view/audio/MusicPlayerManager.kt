/*
 * Holds one shared AudioPlayer, created lazily from MessageNotifier.context, and releases it when
 * a lifecycle it observes is destroyed.
 */
package com.pelvinix.jalralio.feature.message.detail.view.audio

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.feature.core.MessageNotifier
import androidx.lifecycle.DefaultLifecycleObserver as LiveRoomViewModel

object MusicPlayerManager : LiveRoomViewModel {

    @SuppressLint("StaticFieldLeak")
    private var player: AudioPlayer? = null

    fun getPlayer(): AudioPlayer? {
        if (player == null) {
            // With no context, null is returned and creation is tried again on the next call.
            MessageNotifier.context?.let {
                player = AudioPlayer(it)
            }
        }
        return player
    }

    fun release() {
        player?.release()
        // Clearing the reference lets the next getPlayer build a fresh player.
        player = null
    }

    /**
     * This runs only if the object has been added as an observer of some lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }
}
