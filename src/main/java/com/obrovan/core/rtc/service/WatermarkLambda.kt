/*
 * Defers a watermark update. When invoked, it passes the file's absolute path and the video mode
 * to the service's setNoNameAuthWaterMark.
 */
package com.obrovan.core.rtc.service

import com.obrovan.core.rtc.constant.VideoMode
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class WatermarkLambda(
    private val service: RtcServiceImpl,
    private val file: File,
    private val mode: VideoMode
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        service.setNoNameAuthWaterMark(file.absolutePath, mode)
    }
}
