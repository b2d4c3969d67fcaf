package res

import com.melnetia.jalralio.R

/** Texts of the publish camera (PhotographAndVideoFragment); their resources: res/values/moment-publish.xml. */
object GState {
    @JvmField val recordAudioPermissionTip: Int = R.string.moment_publish_record_audio_tip
    @JvmField val photoVideoTip: Int = R.string.moment_publish_photo_video_tip
}
