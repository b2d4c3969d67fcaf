package com.pelvinix.jalralio.feature.message.detail.view.audio

import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

/**
 * Binds a voice message to its bubble: my messages on the right, the partner's on the left, played
 * through the shared player.
 */
object AudioHelper {
    enum class Type { Left, Right }

    fun bindAudioView(view: AudioMessageView, bean: MessageUIBean) {
        val audio = bean.getAudio()
        view.setType(if (bean.isSentByMe) Type.Right else Type.Left)
        view.url = audio?.audioUrl
        view.setMediaPlayer(MusicPlayerManager.getPlayer())
        view.setAudioDuration(audio?.durationSecond ?: 0)
    }
}
