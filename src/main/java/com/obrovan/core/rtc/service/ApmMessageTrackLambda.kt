/*
 * Writes the captured channel id and message into a tracking map. A null channel id becomes empty,
 * and a null message becomes "null".
 */
package com.obrovan.core.rtc.service

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ApmMessageTrackLambda(
    private val channelId: String?,
    private val message: Int?
) : Lambda<Unit>(1), Function1<HashMap<String, Any>, Unit> {
    override fun invoke(apmTrack: HashMap<String, Any>) {
        apmTrack["channel_id"] = channelId ?: ""
        apmTrack["message"] = message.toString()
    }
}
