package audiomic

import com.melnetia.jalralio.R

/** String ids of the audio-seat paid-mic prompt (their resources: res/values/live-feature.xml). */
object AudioMicPaidHint {
    @JvmField val applyMicContent: Int = R.string.live_audio_mic_apply_content
}
