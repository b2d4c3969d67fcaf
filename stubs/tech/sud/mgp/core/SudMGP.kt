// Stand-in for the SUD mini-game SDK (tech.sud.mgp), which no registry serves. Games are a remote
// service: initSDK reports success, preloading reports each game as preloaded, uninitSDK does
// nothing more. Only the members the code calls.
package tech.sud.mgp.core

import android.content.Context

object SudMGP {
    @JvmStatic
    fun initSDK(model: SudInitSDKParamModel, listener: ISudListenerInitSDK?) {
        if (model.appId.isEmpty() || model.appKey.isEmpty()) {
            listener?.onFailure(-1, "appId or appKey is empty")
        } else {
            listener?.onSuccess()
        }
    }

    @JvmStatic
    fun uninitSDK(listener: ISudListenerUninitSDK?) {
        listener?.onSuccess()
    }

    @JvmStatic
    fun preloadMGPkgList(context: Context, gameIds: List<Long>, listener: ISudListenerPreloadMGPkg?) {
        gameIds.forEach { listener?.onPreloadSuccess(it) }
    }
}
