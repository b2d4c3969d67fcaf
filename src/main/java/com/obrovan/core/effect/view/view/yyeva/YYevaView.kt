/*
 * Hosts a yyeva EvaAnimViewV3 that fills this FrameLayout and plays an animation described by a
 * YYevaRes. It forwards start, completion and failure to a single LoadHandler listener. startPlay
 * stores the resource in data, sets the loop count and then plays either an asset or a file. The
 * player and fetch callbacks set up in init read the data field when they run, so they report the
 * resource from the latest startPlay. Dynamic image and text slots are filled by matching each
 * slot's url against the keys in data.dynamicExts.
 */
package com.obrovan.core.effect.view.view.yyeva

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.yyeva.EvaAnimConfig as BriveNorConfig
import com.yy.yyeva.inter.IEvaAnimListener as AnimListener
import com.yy.yyeva.inter.IEvaFetchResource as FetchResourceListener
import com.obrovan.core.effect.view.UikitEffectModule
import com.yy.yyeva.mix.EvaSrc
import com.yy.yyeva.util.ScaleType
import com.yy.yyeva.view.EvaAnimViewV3
import effect.DynamicRes
import effect.YYevaRes
import java.io.File
import app.brivenor.MixSource
import app.request.LoadHandler
import text.isNullOrEmpty

class YYevaView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadHandler<YYevaRes> {

    private val TAG = YYevaView::class.java.simpleName

    /**
     * Read once at construction, so changing the debug flag later does not affect an existing
     * view; error logs are written regardless of it.
     */
    private val logEnabled = UikitEffectModule.config.debug
    /**
     * Replaced on each startPlay; it starts as an empty YYevaRes, so callbacks never read null.
     */
    private var data = YYevaRes()//数据
    /**
     * Only one listener is held, and setListener replaces it; while it is null, events are
     * dropped.
     */
    private var listener: LoadHandler.LoadListener? = null

    private var animView: EvaAnimViewV3? = null

    init {
        animView = EvaAnimViewV3(context).apply {
            // 居中适配显示
            setScaleType(ScaleType.FIT_CENTER)
        }
        val animListener = object : AnimListener {
            override fun onVideoStart() {
                // Posted to the view's queue, so the listener and data are read when the message
                // runs, not when the player fires the callback.
                post {
                    listener?.onSuccess(data)
                }
            }

            override fun onVideoRestart() {
                if (logEnabled) {
                    UikitEffectModule.logger.v(TAG, "onVideoRestart")
                }
            }

            override fun onVideoRender(frameIndex: Int, config: BriveNorConfig?) {
                if (logEnabled) {
                    UikitEffectModule.logger.v(
                        TAG, "onVideoRender:: frameIndex=" + frameIndex + ", config=" + config + "," + data + " "
                    )
                }
            }

            override fun onVideoComplete(lastFrame: Boolean) {
                post {
                    listener?.onFinish(data)
                }
            }

            override fun onVideoDestroy() {
                if (logEnabled) {
                    UikitEffectModule.logger.v(TAG, "onVideoDestroy ${data}")
                }
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                post {
                    // errorType is discarded; only the message reaches the listener, wrapped in a
                    // Throwable.
                    listener?.onError(Throwable(errorMsg), data)
                }
            }
        }
        animView?.setAnimListener(animListener)

        val fetchResourceListener = object : FetchResourceListener {

            override fun setImage(resource: MixSource, result: (img: Bitmap?, type: EvaSrc.FitType?) -> Unit) {
                if (logEnabled) {
                    UikitEffectModule.logger.i(TAG, "setImage:: tag=" + resource.url)
                }
                // The first entry whose key equals the slot url wins; a null dynamicExts and a
                // miss both take the else branch.
                val source = data.dynamicExts?.find {
                    it.key == resource.url
                }
                if (source is DynamicRes.ImageRes) {
                    result(source.bitmap, null)
                } else {
                    // A miss still answers result, with a null bitmap and a null fit type.
                    result(null, null)
                    UikitEffectModule.logger.e(
                        TAG, "setImage:: can not find the tag: ${resource.url} from ${data}"
                    )
                }
            }

            override fun setText(resource: MixSource, result: (source: MixSource) -> Unit) {
                if (logEnabled) {
                    UikitEffectModule.logger.i(TAG, "setText:: tag=" + resource.url)
                }
                val source = data.dynamicExts?.find {
                    it.key == resource.url
                }
                if (source is DynamicRes.TextRes) {
                    // Text settings travel back in the slot's own fields: text into key, the
                    // alignment label into fileName and the color into priority.
                    resource.key = source.text
                    // textSize fills index only when index is 0, so an index already set on the
                    // slot is kept; index 0 with textSize 24.5f becomes 24.
                    if (resource.index == 0) {
                        resource.index = source.textSize.toInt()
                    }
                    resource.fileName = source.textAlign.label
                    resource.priority = source.color
                    result(resource)
                } else {
                    result(resource)
                    UikitEffectModule.logger.e(
                        TAG, "setText:: can not find the tag: ${resource.url} from ${data}"
                    )
                }
            }

            override fun releaseSource(resources: MutableList<MixSource>) = Unit
        }

        animView?.setFetchResource(fetchResourceListener)

        addView(animView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    fun startPlay(data: YYevaRes) {
        if (logEnabled) {
            UikitEffectModule.logger.i(TAG, "startPlay:: $data")
        }
        this.data = data
        // Looping maps to a loop count of 99999; otherwise the animation plays once.
        if (data.looping) {
            animView?.setLoop(99999)
        } else {
            animView?.setLoop(1)
        }
        // resourceKey takes precedence, so when both resourceKey and resourceUrl are set, only the
        // asset is played.
        if (!data.resourceKey.isNullOrEmpty()) {
            if (logEnabled) {
                UikitEffectModule.logger.i(
                    TAG, "startPlay:: assetsName=" + data.resourceKey
                )
            }
            playAsset(data.resourceKey!!)
        } else if (!data.resourceUrl.isNullOrEmpty()) {
            if (logEnabled) {
                UikitEffectModule.logger.i(TAG, "startPlay:: path=" + data.resourceUrl)
            }
            playFile(data.resourceUrl!!)
        } else {
            UikitEffectModule.logger.e(TAG, "startPlay:: path and assetsName is empty")
            // This error reaches the listener synchronously on the caller's thread, unlike the
            // posted player callbacks.
            listener?.onError(Throwable("path and assetsName is empty"), data)
        }
    }

    override fun setListener(listener: LoadHandler.LoadListener) {
        this.listener = listener
    }

    /**
     * 播放assets目录的yyeva资源
     */
    fun playAsset(assetName: String) {
        animView?.startPlay(context.assets, assetName)
    }

    /**
     * 播放本地的yyeva资源
     */
    fun playFile(path: String) {
        File(path).let {
            // A missing path is reported through onError with the currently held data, and
            // playback does not start.
            if (it.exists()) {
                animView?.startPlay(it)
            } else {
                listener?.onError(
                    Throwable("file not exist,path=${path}"), data
                )
            }
        }
    }


    override fun cancel() {
        // stopPlay is called only while the player reports that it is running; otherwise cancel
        // does nothing.
        if (animView?.isRunning() == true) {
            animView?.stopPlay()
        }
    }

}
