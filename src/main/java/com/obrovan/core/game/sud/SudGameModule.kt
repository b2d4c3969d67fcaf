/*
 * Wraps the Sud game SDK in a singleton that holds a mutable Config, starts SDK initialization and
 * preloads game packages once it succeeds. initialize applies the caller's block to the shared
 * Config, optionally calls initSdk, then loads the Koin module. The init flag becomes true only in
 * the SDK success callback, and becomes false on failure or in any setConfig call. So
 * isSdkInitialized and preloading depend on the asynchronous success arriving after the latest
 * config change.
 */
package com.obrovan.core.game.sud

import android.content.Context
import app.log4.LogFacade
import app.log4.Logger
import com.obrovan.core.game.sud.di.sub_di_module
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.context.loadKoinModules
import kotlin.math.ceil
import kotlin.math.max
import tech.sud.mgp.core.ISudListenerInitSDK
import tech.sud.mgp.core.ISudListenerPreloadMGPkg
import tech.sud.mgp.core.PkgDownloadStatus
import tech.sud.mgp.core.SudInitSDKParamModel
import tech.sud.mgp.core.SudMGP

object SudGameModule {

    private val TAG = javaClass.simpleName

    val logger: Logger = LogFacade.forTag("core:game:game-sud")

    private val mIsInitialized = AtomicBoolean(false)

    internal var config = Config()

    fun initialize(context: Context, init: Config.() -> Unit = {}) {
        // Runs before config.init(), so it logs the values from before this call's block is
        // applied.
        logger.v(
            TAG,
            "initialized :: enablePreInit = ${config.enablePreInit}, preLoadGameList = ${
                config.preloadGameList.joinToString()
            }"
        )
        // Mutates the one shared Config in place, so fields not set by this block keep earlier
        // values.
        config.init()
        if (config.enablePreInit) {
            initSdk(context)
        }
        // Loaded whether or not pre-init ran.
        loadKoinModules(sub_di_module)
    }

    internal fun initSdk(context: Context) {
        // The app key is a credential, so only its presence is logged
        logger.v(
            TAG,
            "initSDK :: appId = ${config.appId}, appKey = ${if (config.appKey.isNotEmpty()) "<set>" else "<empty>"}, isTestEnv = ${config.isTestEnv}, uid = ${config.uid}"
        )
        // Values are copied from config now, so later config changes reach the SDK only through
        // another initSdk call.
        val model = SudInitSDKParamModel()
        model.context = context
        model.appId = config.appId
        model.appKey = config.appKey
        model.isTestEnv = config.isTestEnv
        model.userId = config.uid
        SudMGP.initSDK(
            model,
            object : ISudListenerInitSDK {
                override fun onFailure(code: Int, message: String) {
                    logger.e(TAG, "initSDK :: onFailure, code = $code, message = $message")
                    mIsInitialized.getAndSet(false)
                }

                override fun onSuccess() {
                    logger.d(TAG, "initSDK :: onSuccess")
                    mIsInitialized.getAndSet(true)
                    // The list is read when the callback fires, not when initSdk was called.
                    if (config.preloadGameList.isNotEmpty()) {
                        preloadGames(context, config.preloadGameList)
                    }
                }
            }
        )
    }

    private fun preloadGames(context: Context, gameIds: List<Long>) {
        // Skips preloading silently when the flag is false.
        if (mIsInitialized.get())
            SudMGP.preloadMGPkgList(
                context,
                gameIds,
                object : ISudListenerPreloadMGPkg {
                    override fun onPreloadFailure(gameId: Long, code: Int, msg: String) {
                        logger.e(
                            TAG,
                            "preloadGames : onPreloadFailure :: gameId = $gameId, code = $code, message = $msg"
                        )
                    }

                    override fun onPreloadStatus(
                        gameId: Long,
                        downloadSize: Long,
                        totalSize: Long,
                        status: PkgDownloadStatus
                    ) {
                        // For example, 512 of 2048 bytes gives 25.0%, and 1 of 3 gives 33.33,
                        // rounded up to 34.0. The max with 1 avoids dividing by zero when
                        // totalSize is 0.
                        logger.v(
                            TAG,
                            "preloadGames : onPreloadStatus :: gameId = $gameId, status = $status, progress = ${
                                ceil(
                                    (downloadSize * 100f / max(totalSize, 1L)).toDouble()
                                ).toFloat()
                            }%"
                        )
                    }

                    override fun onPreloadSuccess(gameId: Long) {
                        logger.d(TAG, "preloadGames : onPreloadSuccess :: gameId = $gameId")
                    }
                }
            )
    }

    fun isSdkInitialized() = mIsInitialized.get()

    fun release() {
        // Blanks the uid through setConfig, which also clears the init flag before the SDK is
        // uninitialized.
        setConfig { uid = "" }
        SudMGP.uninitSDK(null)
    }

    fun setConfig(init: Config.() -> Unit = {}) {
        config.init()
        // Any config change marks the SDK uninitialized until a later initSdk succeeds.
        mIsInitialized.set(false)
    }

    data class Config(
        var appId: String = "",
        var appKey: String = "",
        var sudTokenPath: String = "",
        var isTestEnv: Boolean = false,
        var uid: String = "",
        var enablePreInit: Boolean = false,
        var preloadGameList: List<Long> = emptyList()
    )

}
