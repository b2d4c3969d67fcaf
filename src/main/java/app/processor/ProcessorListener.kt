/*
 * Callbacks a video processor can raise about loading, downloads, resources, scenario and
 * resolution. Every method has an empty default body, so an implementer overrides only what it
 * needs.
 */
package app.processor

import android.graphics.Point
import android.graphics.RectF

interface ProcessorListener {
    fun onStateUpdated(state: ProcessorState) {}

    fun onLoadingChanged(loading: Boolean, state: ProcessorState) {}

    fun onDownloadStart(progress: Int, url: String, state: ProcessorState) {}

    fun onDownloadError(exitValue: Int, url: String, state: ProcessorState) {}

    /**
     * Receives both the computed md5 and the expected one for the same resource.
     */
    fun onResourceReady(type: String, path: String, md5: String, expectedMd5: String, state: ProcessorState) {}

    fun onScenarioChanged(scenario: String) {}

    fun onResolutionChanged(resolution: Point, mlWidth: Int, faceRect: RectF, previewWidth: Int, previewHeight: Int) {
    }

    fun onStateChanged(state: ProcessorState){

    }
}
