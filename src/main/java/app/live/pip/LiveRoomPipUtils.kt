/*
 * Decides whether picture-in-picture is available and allowed, enters it for an activity, and
 * reports the live room's small-window state to the server. isPipSupported checks for SDK 26 or
 * later and the system feature, and every other check builds on it. operateLiveRoomPip records the
 * state in pipActive and sends the request on GlobalScope without waiting for it.
 */
package app.live.pip

import android.app.Activity
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.util.Rational
import app.core2.ActivityUtils
import app.liveroom.LiveRoomApi
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LiveRoomPipUtils {
    // 进入悬浮窗
    fun enterPip(activity: Activity?, aspectX: Int = 1, aspectY: Int = 1) {
        if (!isPipSupported()) {
            return
        }
        // With the default 1 and 1 the window is square, while passing 16 and 9 gives a landscape
        // window.
        val aspectRatio = Rational(aspectX, aspectY) // 悬浮窗的宽高比，默认为1:1
        val params = PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build()
        activity?.enterPictureInPictureMode(params)
    }

    // 是否支持小窗模式
    fun canUsePip(): Boolean {
        return isPipSupported()
    }

    // 是否支持并允许进入小窗模式
    fun canEnterPip(): Boolean {
        return isPipSupported() && isPipPermitted()
    }

    // 小窗权限是否被允许
    fun isPipPermitted(): Boolean {
        // The support check runs first, so the app-ops lookup is skipped on devices without the
        // feature.
        return isPipSupported() &&
            (ActivityUtils.appContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).checkOpNoThrow(
                "android:picture_in_picture",
                Process.myUid(),
                ActivityUtils.appContext.packageName
            ) == AppOpsManager.MODE_ALLOWED
    }

    // 系统版本与设备是否支持小窗模式
    fun isPipSupported(): Boolean {
        return (
            Build.VERSION.SDK_INT >= 26 &&
                ActivityUtils.appContext.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                )
            )
    }

    // 浮窗是否在展示
    var pipActive = false

    // 通知后台直播间小窗口状态
    fun operateLiveRoomPip(
        roomId: String,
        liveId: String,
        enterPip: Boolean = false
    ) {
        // When entry is not possible, neither pipActive nor the server is updated, so a call with
        // enterPip false is dropped as well.
        if (!canEnterPip()) {
            return
        }
        pipActive = enterPip
        GlobalScope.launch {
            ApiService.createService(LiveRoomApi::class.java).operateSmallWindow(
                    roomId,
                    liveId,
                    if (enterPip) 1 else 0
                )
                .execute(
                    showErrorToast = false
                )
        }
    }

}
