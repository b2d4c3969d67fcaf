/*
 * Contract for a frame processor. It turns a ProcessorInput into a ProcessorOutput, accepts
 * listener registration and removal, and exposes its BeautyController session. Reset, stop and
 * destroy cover its lifecycle.
 */
package app.processor

import kotlin.Pair as Pair2
import app.render2.ProcessorInput
import beauty.BeautyController

interface VideoProcessor {
    fun setListener(listener: ProcessorListener)
    fun removeListener(listener: ProcessorListener)
    fun reset()
    fun destroy()
    fun process(input: ProcessorInput): ProcessorOutput
    fun destroyItem(itemId: Int, path: String? = "")

    fun getSession(): BeautyController

    fun stop()
    
    fun processFrame(textureId: Int, path: String, itemId: String): Pair2<Int, String>
}
