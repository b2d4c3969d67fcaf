/*
 * Exposes the store's Koin modules and two dialog entry points: an upgrade check that fetches
 * config on IO and shows its dialog on main, and an evaluation request throttled to once a week.
 */
package app.store

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import setting.api.AppApi
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.store.ui.AppUpgradeDialog
import com.jalralio.feature.store.ui.EvaluateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network5.enqueue
import storage.StorageManager
import app.upgrade.AppUpgradeUtils
import app.core2.ActivityUtils

object StoreModule {
    val modules = arrayOf(
        storeViewModelModule
    )

    /**
     * 检查App是否有升级，如果有升级，则弹出升级弹框
     */
    @JvmStatic
    fun checkAppUpgrade(activity: AppCompatActivity, scope: CoroutineScope, currentCodeTag: String) {
        // Runs on IO inside the caller's scope, so it lasts no longer than that scope.
        scope.launch(Dispatchers.IO) {
            val resp = ApiService.createService(AppApi::class.java)
                .getUpdateConfig()
                .await()
            // A null or failed response skips everything silently, with no dialog and no retry.
            if (resp?.isSuccess == true) {
                resp.data?.android_update_setting?.let {
                    // A null result from the comparison with currentCodeTag shows nothing.
                    val data = AppUpgradeUtils.checkAppUpgrade(it, currentCodeTag)
                    if (data != null) {
                        // Fragment transactions must run on the main thread, hence the switch back
                        // from IO.
                        withContext(Dispatchers.Main) {
                            val dialog = AppUpgradeDialog()
                            val bundle = Bundle()
                            bundle.putString("title", data.title)
                            bundle.putString("content", data.content)
                            bundle.putBoolean("isForce", data.isForce)
                            dialog.arguments = bundle
                            dialog.show(activity.supportFragmentManager, "AppUpgradeDialog")
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取是否需要应用评价
     */
    @JvmStatic
    fun requestEvaluate(liveId: String, conversationId: String) {
        val lastShowTime = StorageManager.primaryStore.getLong("evaluate_show_time", 0L)
        // Seven days is 7*24*60*60*1000 = 604,800,000 ms; with no stored time the default 0 makes
        // the gap huge, so the first call proceeds.
        if ((System.currentTimeMillis() - lastShowTime) < 7 * 24 * 60 * 60 * 1000L) {
            return
        }
        ApiService.createService(AppApi::class.java)
            .getNeedEvalPop(liveId, conversationId)
            .enqueue {
                onResponse { call, response ->
                    if (response.isSuccessful && response.body()?.data?.need_pop == true) {
                        // Errors while showing are swallowed, and the timestamp below is then not
                        // saved.
                        try {
                            (ActivityUtils.getTopActivity() as? AppCompatActivity)?.let { activity ->
                                EvaluateDialog().apply {
                                    show(activity.supportFragmentManager, "evaluate")
                                }
                                // Saved only once a dialog is shown; a false need_pop or no
                                // AppCompatActivity on top leaves the throttle untouched.
                                StorageManager.primaryStore.putLong("evaluate_show_time", System.currentTimeMillis())
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
    }
}
