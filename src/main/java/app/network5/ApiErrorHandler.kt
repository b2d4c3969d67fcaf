package app.network5

import android.content.Context
import android.text.TextUtils
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.router.Router
import app.util2.AppUtils
import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.base.util.utils.NetworkUtil
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.common.constant.AuthScene
import core.ErrorStringIds
import core.LoggerProvider
import retrofit2.Response as v_2
import text.isNullOrEmpty

object ApiErrorHandler {

    private val TAG = ApiErrorHandler::class.java.simpleName
    /**
     * This is one shared slot, filled by parseErrorResponse for codes 60000, 600100 and 54001. Any
     * later parse with a body overwrites it, and handleApiError clears it after one use.
     */
    private var cachedErrorBody: String? = null

    // 新增的错误码会在AppLifecycle定制处理，这里加上，可以跳过公共逻辑专门的提示
    private val handledErrorCodes: Set<Int> = setOf(
        10001,
        10015
    )

    @JvmStatic
    fun parseErrorResponse(response: v_2<*>?): ApiResult? {
        var errorResult: ApiResult? = null
        try {
            response?.errorBody()?.let {
                val errorString = it.string()
                errorResult =
                    JsonUtil.fromJson(errorString, ApiResult::class.java) ?: ApiResult()

                // 这些错误码的原始错误内容留给后续弹窗使用
                cachedErrorBody = when (errorResult?.code) {
                    60000,
                    600100,
                    54001 -> {
                        errorString
                    }
                    else -> null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (errorResult == null) {
            val message = response?.f()
            if (!message.isNullOrEmpty()) {
                errorResult = ApiResult().apply { error = message }
            }
        }

        // 这里做通用处理，如果有toast，直接在error上替换
        errorResult?.apply {
            if (!toast.isNullOrEmpty()) {
                error = toast
            }
        }

        return errorResult
    }

    @JvmStatic
    fun buildExceptionMessage(context: Context?, throwable: Throwable, extra: String?): String {
        if (context == null || !AppUtils.isContextAlive(context)) return ""
        val errorText = when {
            throwable.message?.contains("timeout") == true ||
                    throwable.message?.contains("time out") == true ->
                I18nResources.getString(context, textId = ErrorStringIds.timeout)
            !NetworkUtil.isNetworkAvailable(context) -> {
                I18nResources.getString(context, textId = ErrorStringIds.noNetwork)
            }
            else -> I18nResources.getString(context, textId = ErrorStringIds.networkUnexpected)
        }
        return if (extra.isNullOrEmpty())
            errorText
        else "$extra: $errorText"
    }

    @JvmStatic
    fun getHttpErrorMessage(httpStatus: Int): String {
        // Only 401, 403 and 404 get their own texts, and every status of 500 or above shares one
        // text. Anything else, including 2xx or negative values, gets the unknown-error text.
        return when (httpStatus) {
            403 -> I18nResources.getString(
                context = ActivityUtils.getAppContext(),
                textId = ErrorStringIds.httpError403
            )
            401 -> I18nResources.getString(
                context = ActivityUtils.getAppContext(),
                textId = ErrorStringIds.httpError401
            )
            404 -> I18nResources.getString(
                context = ActivityUtils.getAppContext(),
                textId = ErrorStringIds.httpError404
            )
            in 500..Int.MAX_VALUE -> I18nResources.getString(
                context = ActivityUtils.getAppContext(),
                textId = ErrorStringIds.httpError500
            )
            else -> I18nResources.getString(
                context = ActivityUtils.getAppContext(),
                textId = ErrorStringIds.httpErrorUnknown
            )
        }
    }

    @JvmStatic
    fun getResponseErrorText(context: Context?, response: v_2<*>?): String {
        if (context == null || !AppUtils.isContextAlive(context)) {
            LoggerProvider.logger.e(TAG, "getResponseErrorText :: context not exist, skipped")
            return ""
        }
        val apiResult = ApiErrorHandler.parseErrorResponse(response)
        var errorText = apiResult?.errorDetail
        if (apiResult != null && handledErrorCodes.contains(apiResult.code)) {
            LoggerProvider.logger.w(
                TAG,
                "getResponseErrorText :: new error code is handled in AppLifecycle.kt, skipped"
            )
            return ""
        }
        when {
            !NetworkUtil.isNetworkAvailable(context) -> {
                errorText = I18nResources.getString(context, textId = ErrorStringIds.noNetwork)
            }
            errorText?.contains("timeout") == true || errorText?.contains("time out") == true -> {
                errorText = I18nResources.getString(context, textId = ErrorStringIds.timeout)
            }
        }
        return errorText ?: ""
    }

    @JvmStatic
    fun parseAndHandleError(context: Context?, response: v_2<*>?): ApiResult? {
        val apiError: ApiResult? = parseErrorResponse(response)
        handleApiError(context, apiError)
        return apiError
    }

    @JvmStatic
    fun handleApiError(context: Context?, result: ApiResult?) {
        if (context == null || !AppUtils.isContextAlive(context)) {
            LoggerProvider.logger.e(TAG, "handleApiError :: context is null")
            return
        }
        if (result != null && handledErrorCodes.contains(result.code)) {
            LoggerProvider.logger.w(
                TAG,
                "handleApiError :: new error code is handled in AppLifecycle.kt, skipped"
            )
            return
        }
        LoggerProvider.logger.i(TAG, "handleApiError :: result = $result")
        when {
            result == null || result.errorDetail.isNullOrEmpty() -> {
                // The code is reused as an HTTP status here, so code 500 gives "500:<server error
                // text>". A null result gives no toast.
                val errorToast = result?.code?.let {
                    "$it:${getHttpErrorMessage(it)}"
                }
                if (!errorToast.isNullOrEmpty()) {
                    LoggerProvider.logger.i(
                        TAG,
                        "handleApiError :: ApiResult or it's message is null, making http error"
                    )
                    ToastUtils.showToastText(errorToast)
                } else {
                    LoggerProvider.logger.e(
                        TAG,
                        "handleApiError :: unable to get http error, skipped toast"
                    )
                }
            }
            // A code above 10000 with no matching case below shows result.error as a toast.
            result.code > 10000 -> {
                LoggerProvider.logger.i(TAG, "handleError :: api result = $result")
                when (result.code) {
                    30005, 40013, 50053 -> { /* ignore */
                    }
                    30001 -> {
                        Router.navigateWithParams(
                            "/authentication/appeal",
                            "api_result" to result
                        )
                    }

                    40008 -> {
                        Router.buildRoute("/auth/start")
                            .addParameter("scene", AuthScene.FV_BIO_ONLY.sceneCode)
                            .addParameter("source", result.source)
                            .build()
                    }

                    30003 -> {
                        //视频弹窗
                        Router.navigateWithParams(
                            "/authentication/video_auth/dialog",
                            "error" to result.error
                        )
                    }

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
                    50051 -> {
                        //提升 toast 文案 并跳转到指定页面
                        ToastUtils.showToastText(result.error)
                        Router.navigate("/account/vip/buy")
                    }
                    50056 -> {
                        Router.navigateWithParams(
                            "/account/avatar/upload",
                            "content" to result.error
                        )
                    }
                    50059 -> {
                        Router.navigate("/account/logout")
                    }
                    50052 -> {
                        Router.navigate("/account/phone")
                    }
                    50099 -> {
                        val url = result.url
                        // Without a url nothing is opened and no toast is shown.
                        url?.let {
                            Router.navigateWithParams(
                                "/webview",
                                "page_url" to url
                            )
                        }
                    }
                    50002 -> {
                        Router.buildRoute("/account/rose/buy")
                            .addParameter("toast_text", result.error.orEmpty())
                            .addParameter("rose_count", result.rose_count)
                            .addParameter("vip_guide_popup", result.vip_guide_pop_up)
                            .addParameter("action_from", result.fromPage)
                            .addParameter("scene_id", "")
                            .build()
                    }
                    60000, 600100 -> {
                        // This depends on the body cached by the most recent parseErrorResponse.
                        // If the slot is empty no route is built, and the slot is cleared either
                        // way.
                        if (!cachedErrorBody.isNullOrEmpty()) {
                            Router.buildRoute("/send_msg/handle_fail")
                                .addParameter("api_result", cachedErrorBody)
                                .build()
                        }
                        cachedErrorBody = null
                    }
                    54001 -> {
                        // 好友列表满
                        if (!cachedErrorBody.isNullOrEmpty()) {
                            Router.buildRoute("/account/dialog/friends_full_and_unlock")
                                .addParameter("api_result", cachedErrorBody)
                                .build()
                        }
                        cachedErrorBody = null
                    }
                    else -> {
                        ToastUtils.showToastText(result.error)
                    }
                }
            }
            else -> { /*Do Nothing*/
            }
        }
    }

    @JvmStatic
    fun handleException(context: Context?, throwable: Throwable?, extra: String? = null) {
        // A toast appears only when the built message is non-empty. buildExceptionMessage returns
        // "" for a dead context.
        if (!AppUtils.isContextAlive(context) || throwable == null) {
            LoggerProvider.logger.e(
                TAG,
                "handleException :: context not exist or throwable is null, skipped"
            )
            return
        }

        val finalMessage = buildExceptionMessage(context, throwable, extra)

        if (!finalMessage.isNullOrEmpty()) {
            ToastUtils.showToastText(finalMessage)
        }
    }

    fun <T> handleWrapperError(wrapper: ResponseWrapper<T>?) {
        // Code 10004 routes without showing the error text even if one is present. A null wrapper
        // does nothing.
        when {
            wrapper?.code == 10004 -> {
                //玫瑰币不足
                Router.navigate("/pay/no_coin_dialog")
            }
            !TextUtils.isEmpty(wrapper?.error) -> ToastUtils.showToast(wrapper?.error)
        }
    }
}
