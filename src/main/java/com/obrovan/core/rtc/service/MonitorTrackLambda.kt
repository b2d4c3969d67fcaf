/*
 * Fills a string-only APM monitoring map with the token and source from the captured config, plus
 * the channel id and the error code. A null error code is written as "null".
 */
package com.obrovan.core.rtc.service

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import rtc.config.ChannelConfig

internal class MonitorTrackLambda(
    private val channelConfig: ChannelConfig,
    private val channelId: String,
    private val errorCode: Int?,
    private val service: RtcServiceImpl
) : Lambda<Unit>(1), Function1<HashMap<String, String>, Unit> {
    override fun invoke(trackApmMonitor: HashMap<String, String>) {
        trackApmMonitor["accessToken"] = channelConfig.accessToken
        trackApmMonitor["channel_id"] = channelId
        trackApmMonitor["error_code"] = errorCode.toString()
        // This reads the service's mChannelConfig at invoke time, which need not be the captured
        // channelConfig. A null anywhere along the chain yields an empty string.
        trackApmMonitor["processor_type"] = service.mChannelConfig?.video?.processorType ?: ""
        trackApmMonitor["source"] = channelConfig.source
    }
}
