/*
 * Gets a fresh login token by posting the locally stored user id and token to the configured
 * authorization endpoint. The caller supplies the OkHttpClient. Any outcome is reported as a
 * LoginResult rather than thrown. A usable token in the parsed ResponseWrapper gives Token. A
 * non-2xx reply or a blank token gives Failure. A thrown exception or missing stored credentials
 * gives Exception.
 */
package com.obrovan.base.network.service.auth

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.reflect.TypeToken
import com.obrovan.base.network.legacy.auth.bean.AuthorizationBean
import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.obrovan.base.util.utils.JsonUtil
import app.login3.LoginClientFactory
import app.login3.LoginResult
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import storage.StorageManager
import text.isNullOrEmpty

/**
 * 示例 Token 提供者
 */
class SampleTokenProvider : LoginClientFactory {

    /**
     * Log tag for every message this provider writes.
     */
    private val TAG = SampleTokenProvider::class.java.simpleName

    /**
     * Runs the request synchronously on the calling thread. Exceptions raised while building,
     * sending or parsing are caught below and returned as LoginResult.Exception.
     */
    override fun create(uid: String, client: OkHttpClient): LoginResult {
        val id = StorageManager.primaryStore.getString("pre_local_user_id")
        val token = StorageManager.primaryStore.getString("pre_local_user_token")
        // Both stored values must pass the isNullOrEmpty check before any network call is made;
        // otherwise the else branch returns at once.
        return if (!id.isNullOrEmpty() && !token.isNullOrEmpty()) {
            try {
                // The stored token is sent under the JSON key "code" and the id under "id",
                // interpolated directly into the template.
                val body = """
                            {
                                "code": "$token",
                                "id": "$id"
                            }
                        """.trimIndent()
                // Trimming the slash at the joint leaves exactly one separator, e.g. serverUrl
                // "host/" and authorizationApi "/auth" give "host/auth".
                val request = Request.Builder()
                    .method("POST", body.toRequestBody("application/json".toMediaTypeOrNull()))
                    .url(
                        "${NetworkManager.config.apiConfig.serverUrl.trimEnd('/')}/${
                            NetworkManager.config.apiConfig.authorizationApi.trimStart('/')
                        }"
                    )
                    .build()
                // The Firebase Performance wrapper executes the same call while recording network
                // metrics for it.
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (response.isSuccessful) {
                    // An anonymous TypeToken subclass preserves the generic argument, so Gson can
                    // deserialize data as AuthorizationBean.
                    val type = object : TypeToken<ResponseWrapper<AuthorizationBean>>() {
                    }.type
                    val wrapper = JsonUtil.parseJson<ResponseWrapper<AuthorizationBean>>(
                        response.body?.string(),
                        type
                    )
                    // The top-level token wins over data.token. For example, token null and
                    // data.token "abc" gives "abc", and both missing gives "".
                    val newToken = wrapper?.token ?: wrapper?.data?.token ?: ""
                    // A whitespace-only token is treated the same as a missing one.
                    if (!newToken.isBlank()) {
                        NetworkLoggerHolder.logger.info(
                            TAG,
                            "refreshToken :: responseSuccess, new token = ***"
                        )
                        LoginResult.Token(newToken)
                    } else {
                        NetworkLoggerHolder.logger.info(
                            TAG,
                            "refreshToken :: responseError, code = ${wrapper?.code}, new token = $newToken"
                        )
                        // The server's own code is used, or -1 when it is absent, together with
                        // the HTTP status and the server error text.
                        LoginResult.Failure(wrapper?.code ?: -1, response.code, wrapper?.error ?: "")
                    }
                } else {
                    val responseBody = response.body?.string()
                    NetworkLoggerHolder.logger.error(
                        TAG,
                        "refreshToken :: failed, code = ${response.code}, response = $responseBody"
                    )
                    // A code of 0 marks a transport-level failure, where no wrapper was parsed;
                    // the raw body is passed as the error text.
                    LoginResult.Failure(0, response.code, responseBody ?: "")
                }
            } catch (exp: Exception) {
                NetworkLoggerHolder.logger.error(
                    TAG,
                    exp,
                    "refreshToken :: exp"
                )
                LoginResult.Exception(exp)
            }
        } else {
            // The stored values are logged and put into the exception message as they are,
            // including null.
            NetworkLoggerHolder.logger.error(TAG, "refreshToken :: unable to refresh token, user info is null")
            LoginResult.Exception(
                IllegalArgumentException(
                    "user info is null(id=${id}, token=${token})"
                )
            )
        }
    }
}
