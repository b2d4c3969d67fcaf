/*
 * Holds one logger tagged for the live-room audio-mic feature.
 */
package feature.live.audiomic

import app.log4.LogFacade
import app.log4.Logger

object LiveAudioMicFeature {

  val audioMicFlag: Logger = LogFacade.forTag("feature:live:live-room-audiomic")
}
