/*
 * Stores the captured uid under the "uid" key of whatever tracking map is passed to invoke.
 */
package com.obrovan.core.rtc.service

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ApmUidTrackLambda(private val uid: String) : Lambda<Unit>(1),
    Function1<HashMap<String, Any>, Unit> {
    override fun invoke(apmTrack: HashMap<String, Any>) {
        apmTrack["uid"] = uid
    }
}
