// Stand-in for YY EVA's animation view (com.yy.yyeva), which no registry serves. It decodes and
// draws nothing: starting a play reports the start and then the completion to the listener, on the
// main thread. Only the members the code calls.
package com.yy.yyeva.view

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yy.yyeva.inter.IEvaAnimListener
import com.yy.yyeva.inter.IEvaFetchResource
import com.yy.yyeva.util.ScaleType
import java.io.File

class EvaAnimViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: IEvaAnimListener? = null
    private var fetchResource: IEvaFetchResource? = null
    private var scaleType: ScaleType = ScaleType.FIT_XY
    private var loop: Int = 1
    private var running = false

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun setAnimListener(listener: IEvaAnimListener?) {
        this.listener = listener
    }

    fun setFetchResource(resource: IEvaFetchResource?) {
        fetchResource = resource
    }

    fun setLoop(count: Int) {
        loop = count
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) = play()

    fun startPlay(file: File) {
        if (!file.exists()) {
            listener?.onFailed(-1, "file not exist, path=${file.absolutePath}")
            return
        }
        play()
    }

    fun isRunning(): Boolean = running

    fun stopPlay() {
        running = false
    }

    private fun play() {
        running = true
        post {
            listener?.onVideoStart()
            running = false
            listener?.onVideoComplete(true)
        }
    }
}
