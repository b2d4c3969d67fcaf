/*
 * Writes the push URL and the service's current pushSuccess flag into a tracking map. A null URL
 * is stored as "null" via toString.
 */
package com.obrovan.core.rtc.service

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ApmPushTrackLambda(
    private val pushUrl: String?,
    private val service: RtcServiceImpl
) : Lambda<Unit>(1), Function1<HashMap<String, Any>, Unit> {
    override fun invoke(apmTrack: HashMap<String, Any>) {
        apmTrack["push_url"] = pushUrl.toString()
        apmTrack["push_success"] = service.pushSuccess.toString()
    }
}
