package effect.util

import android.content.Context
import com.obrovan.core.effect.view.UikitEffectModule
import effect.BaseEffectRes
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
            val isOnline = res?.resourceUrl?.startsWith("http") == true
            callback(res, isOnline)
        }
    }
}
