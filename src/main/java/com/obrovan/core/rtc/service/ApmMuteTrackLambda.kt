/*
 * Writes the mute flag, the source and the service's recordSignalVolume into a tracking map. The
 * volume is read when invoke runs, not when the object is built.
 */
package com.obrovan.core.rtc.service

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ApmMuteTrackLambda(
    private val mute: Boolean,
    private val source: String?,
    private val service: RtcServiceImpl
) : Lambda<Unit>(1), Function1<HashMap<String, Any>, Unit> {
    override fun invoke(apmTrack: HashMap<String, Any>) {
        apmTrack["mute"] = mute.toString()
        apmTrack["source"] = source ?: ""
        apmTrack["volume"] = service.recordSignalVolume.toString()
    }
}
