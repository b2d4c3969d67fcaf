/*
 * Collects stateless helpers: extracting and downscaling one video frame, detecting a navigation
 * bar and its height, reading the screen height, hiding the soft keyboard, and turning an error
 * ApiResult into a route, a toast or nothing. getNavigationBarHeight chooses one of two private
 * probes depending on whether it has an Activity, and the Context-only probe consults
 * getMainKeysProperty. handleApiError dispatches by code through Router and ToastUtils. The only
 * shared state is the debug flag, read once from AppConfig when the object is first used.
 */
package app.util3

import app.core2.ToastUtils
import app.router.Router
import app.config5.AppConfig
import app.config5.AppLogger
import com.obrovan.core.common.api.ApiResult
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.math.max

internal object AppUtils {
    /**
     * Read once when the object initialises, so a later config change is not seen; it only gates
     * the log line in handleApiError.
     */
    private val isDebug: Boolean = AppConfig.getConfig().debug

    /**
     * Uses only strings[0] and ignores any further arguments. It returns a frame whose longer side
     * is at most 512 px, or null when the source cannot be read or yields no frame. Calling it
     * with no arguments also gives null, because the index error is a RuntimeException thrown
     * inside the try.
     */
    fun extractVideoFrame(vararg strings: String): Bitmap? {
        AppLogger.getLogger().i("VideoToImageUtils", "doInBackground");
        val metadataRetriever = MediaMetadataRetriever()
        var bitmap2: Bitmap? = null
        try {
            // Sources starting with "http" go through the overload that takes a header map, here
            // empty. Anything else is passed as a plain path.
            if (strings[0].startsWith("http")) {
                metadataRetriever.setDataSource(strings[0], HashMap<String, String>())
            } else {
                metadataRetriever.setDataSource(strings[0])
            }
            // getFrameAtTime takes microseconds, so this asks for the frame around 1 ms into the
            // video.
            val frame = metadataRetriever.getFrameAtTime(1000)
            bitmap2 = frame
        } catch (unused2: RuntimeException) {
            // Any RuntimeException, such as an unreadable source, releases the retriever and
            // yields null instead of propagating.
            try {
                metadataRetriever.release();
            } catch (unused: RuntimeException) {
            }
            return null
        } catch (th: Throwable) {
            // Other throwables still release the retriever but are rethrown to the caller.
            try {
                metadataRetriever.release();
            } catch (unused: RuntimeException) {
            }
            throw th;
        }
        // The success path releases too, and release failures are ignored on every path.
        try {
            metadataRetriever.release();
        } catch (unused: RuntimeException) {
        }
        if (bitmap2 == null) {
            return null;
        }
        val width = bitmap2.width
        val height = bitmap2.height
        val maxImageSize = max(width, height)
        // For example, a 1920x1080 frame gives a scale of 512/1920 ≈ 0.2667, so the result is
        // 512x288. A 480x360 frame is returned as is.
        return if (maxImageSize > 512) {
            val imageScale = 512.0f / maxImageSize
            Bitmap.createScaledBitmap(
                bitmap2,
                Math.round(width * imageScale),
                Math.round(imageScale * height),
                true
            )
        } else bitmap2
    }

    /**
     * Calls android.os.SystemProperties.get(String) by reflection. Every Throwable is swallowed,
     * so an unreachable class or method, or a failed invoke, gives null.
     */
    fun getMainKeysProperty(): String? {
        var res: String? = null
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            get.isAccessible = true
            res = get.invoke(null, "qemu.hw.mainkeys") as String?
        } catch (e: Throwable) {
        }
        return res
    }


    /**
     * Returns the framework navigation_bar_height dimen in pixels when a bar is detected, else 0.
     * context!! is reached only when hasBar is true, and the non-Activity probe returns false for
     * null, so a null context gives 0.
     */
    fun getNavigationBarHeight(context: Context?): Int {
        var height = 0
        val hasBar =
            (if (context is Activity) hasNavigationBarBackground(context) else hasNavigationBar(
                context
            ))
        if (hasBar) {
            val resources = context!!.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimen does not exist, which leaves height at 0.
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId)
            }
        }
        return height
    }

    /**
     * getRealMetrics includes system decorations in the height. A null context or a missing
     * WindowManager leaves the metrics at their default of 0, so 0 is returned.
     */
    fun getScreenHeight(context: Context?): Int {
        val dm = DisplayMetrics()
        (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealMetrics(
            dm
        )
        return dm.heightPixels
    }

    /**
     * A null result, or a code between 1 and 10000, causes no action. Code 0 matches no case, so
     * it only shows errorDetail as a toast.
     */
    fun handleApiError(result: ApiResult?) {
        if (isDebug) {
            AppLogger.getLogger().i("Utils", "handleApiError ::\nresult = $result")
        }
        if (result == null) return
        // 用 code = 0 或者大于 10000 来标识
        if (result.code == 0 || result.code > 10000) {
            when (result.code) {
                30003 -> {
                    Router.navigateWithParams(
                        "/authentication/video_auth/dialog",
                        "error" to result.errorDetail,
                    )
                }

                30001 -> {
                    Router.navigateWithParams("/authentication/appeal", "api_result" to result)
                }

                // 这些错误码不做处理
                30005, 40013, 50053 -> {
                }

                40008 -> {
                    Router.navigateWithParams(
                        "/authentication/video_auth",
                        "source" to result.source,
                    )
                }

                50002 -> {
                    // The builder form passes several parameters at once, including empty
                    // toast_text, action_from and scene_id.
                    Router.buildRoute("/account/rose/buy")
                        .addParameter("toast_text", "")
                        .addParameter("rose_count", result.rose_count)
                        .addParameter("vip_guide_popup", result.vip_guide_pop_up)
                        .addParameter("action_from", "")
                        .addParameter("scene_id", "")
                        .build()
                }

                // Shows the server message first, then opens the VIP purchase route.
                50051 -> {
                    ToastUtils.showToastText(result.errorDetail)
                    Router.navigate2("/account/vip/buy")
                }

                50052 -> {
                    Router.navigate2("/account/phone")
                }
                50056 -> {
                    Router.navigateWithParams(
                        "/account/avatar/upload",
                        "content" to result.errorDetail,
                    )
                }
                50059 -> {
                    Router.navigate2("/account/logout")
                }
                // 50061 and 50062 open the same dialog route with the whole result and differ only
                // in the type parameter.
                50061 -> {
                    Router.buildRoute("/authentication/dialog")
                        .addParameter("type", "notify")
                        .addParameter("api_result", result)
                        .build()
                }
                50062 -> {
                    Router.buildRoute("/authentication/dialog")
                        .addParameter("type", "error")
                        .addParameter("api_result", result)
                        .build()
                }
                // Navigates only when the result carries a url. Without one, nothing happens and
                // no toast is shown.
                50099 -> {
                    val url = result.url
                    if (url != null) {
                        Router.navigateWithParams(
                            "/webview",
                            "page_url" to url
                        )
                    }
                }
                else -> {
                    // Any other code in the handled range, including 0, only shows errorDetail.
                    ToastUtils.showToastText(result.errorDetail)
                }
            }
        }
    }

    /**
     * Returns true for exactly the listed codes, and false for null or any other code.
     */
    private fun needsUserAction(result: ApiResult?): Boolean {
        result ?: return false
        return when (result.code) {
            50099,
            30003,
            30001,
            40008,
            50002,
            50051,
            50056,
            50059,
            50061,
            50062,
            -> true
            else -> false
        }
    }


    /**
     * When the framework bool config_showNavigationBar exists, the mainkeys property overrides it:
     * "1" gives false, "0" gives true, and anything else, null included, keeps the config value.
     * When the resource is absent, a bar is assumed if the device reports no permanent menu key.
     */
    private fun hasNavigationBar(context: Context?): Boolean {
        val resourceId = context?.resources?.getIdentifier(
            "config_showNavigationBar",
            "bool",
            "android"
        ) ?: 0
        return if (resourceId != 0) {
            val hasNav = context?.resources?.getBoolean(resourceId) ?: false
            // 检查系统属性
            val sysProperty = getMainKeysProperty()

            when (sysProperty) {
                "1" -> false
                "0" -> true
                else -> hasNav
            }
        } else {
            // 无该配置时按是否有实体菜单键判断
            if (context != null) {
                !ViewConfiguration.get(context).hasPermanentMenuKey()
            } else {
                false
            }
        }
    }

    private fun hasNavigationBarBackground(activity: Activity): Boolean {
        // A window without a decor, or a decor that is not a ViewGroup, gives false. Otherwise
        // only direct children present at call time are checked.
        val decorView = activity.window?.decorView as? ViewGroup ?: return false
        val count = decorView.childCount
        for (i in 0 until count) {
            val child = decorView.getChildAt(i)
            val resourceName = child.context.packageName
            // Children without an id are skipped before the resource name lookup.
            if (child.id != View.NO_ID && "navigationBarBackground" == activity.resources.getResourceEntryName(
                    child.id
                )
            ) {
                return true
            }
        }
        return false
    }


    //隐藏键盘
    fun hideKeyboard(activity: Activity?, editText: EditText?) {
        // Every Exception is swallowed. If peekDecorView returns null because the decor does not
        // exist yet, reading its token throws, so neither the hide nor the editText clearing
        // happens.
        try {
            if (activity == null) return;
            val decorView = activity.window.peekDecorView()
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                decorView.windowToken,
                0
            )
            // Clearing runs only after the hide call returned without throwing.
            if (editText != null) {
                editText.setText("");
                editText.clearFocus()
            }
        } catch (unused: java.lang.Exception) {
        }
    }


    /**
     * Works like hideKeyboard but takes the window token from the view. With a null view or
     * context the manager is null and the safe call skips the hide, yet editText is still emptied
     * and unfocused.
     */
    fun hideKeyboardForView(view: View?, editText: EditText?) {
        try {
            val inputMethodManager =
                view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(
                view?.windowToken,
                0
            )
            if (editText != null) {
                editText.setText("");
                editText.clearFocus()
            }
        } catch (unused: java.lang.Exception) {
        }
    }

}
