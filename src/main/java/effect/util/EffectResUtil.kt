package effect.util

import android.content.Context
import app.image.ImageLoader
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.bean.Element
import effect.BaseEffectRes
import effect.ComposeEffectRes
import effect.DynamicRes
import effect.EffectRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Looks up the resource of an effect request through the configured [UikitEffectModule.Config.provider],
 * off the main thread. The callback gets the resource (null when none) and whether it is played from a
 * remote url rather than a local file.
 */
object EffectResUtil {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun getEffectRes(context: Context, request: EffectRequest, callback: (BaseEffectRes?, Boolean) -> Unit) {
        scope.launch {
            val res = UikitEffectModule.config.provider?.findRes(request)
            // A compose effect's page shows the request's elements: each image (loaded by its url) and text by its key.
            (res as? ComposeEffectRes)?.dynamicRes = request.elements?.elements?.mapNotNull { dynamicRes(context, it) }
            val isOnline = res?.resourceUrl?.startsWith("http") == true
            callback(res, isOnline)
        }
    }

    private suspend fun dynamicRes(context: Context, element: Element): DynamicRes? = when (element) {
        is Element.ImageExt -> DynamicRes.ImageRes().apply {
            key = element.key
            url = element.value
            bitmap = element.bitmap ?: ImageLoader.customLoadUrlSync(context, element.value)
        }
        is Element.TextExt -> DynamicRes.TextRes().apply {
            key = element.key
            text = element.value
        }
        else -> null
    }
}
