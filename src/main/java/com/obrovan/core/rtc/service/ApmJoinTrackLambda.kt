/*
 * Captures join parameters at construction and, when invoked with an APM tracking map, writes each
 * one in as a string, replacing any entries already under those keys.
 */
package com.obrovan.core.rtc.service

import com.obrovan.core.rtc.constant.AgoraRole
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ApmJoinTrackLambda(
    private val channelId: String?,
    private val accessToken: String?,
    private val role: AgoraRole,
    private val source: String,
    private val message: Int?
) : Lambda<Unit>(1), Function1<HashMap<String, Any>, Unit> {
    override fun invoke(apmTrack: HashMap<String, Any>) {
        apmTrack["channel_id"] = channelId ?: ""
        apmTrack["access_token"] = accessToken ?: ""
        apmTrack["role"] = role.toString()
        apmTrack["source"] = source
        // A null message becomes the text "null" through Int?.toString(), unlike the empty-string
        // fallback used for the channel id and token.
        apmTrack["message"] = message.toString()
    }
}
