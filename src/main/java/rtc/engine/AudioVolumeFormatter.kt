/*
 * Renders one speaker's volume entry as uid:volume text for log lines.
 */
package rtc.engine

import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo

internal object AudioVolumeFormatter : ((AudioVolumeInfo) -> CharSequence) {
  override fun invoke(info: AudioVolumeInfo) = "${info.uid}:${info.volume}"
}
