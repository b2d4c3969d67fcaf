/*
 * Keeps the Authorization token for OkHttp calls and renews it. authenticate asks refreshToken for
 * a token. Unless login is blocked or no token exists, it resends the rejected request with new
 * Authorization and Noncestr headers. refreshToken calls the token provider only after the refresh
 * interval has passed, and holds a lock so concurrent callers share one refresh. A login failure
 * sets forbidden, which stays set until clearToken.
 */
package app.auth

import android.os.SystemClock
import app.login3.LoginClientFactory
import app.login3.LoginResult
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import app.network4.BaseAuthenticator
import app.network4.BaseNetworkClient
import storage.StorageManager
import com.obrovan.base.network.service.auth.TokenState
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * token验证, 定时刷新
 */
internal class TokenAuthenticator(
        private val apiService: BaseNetworkClient,
        tokenProvider: LoginClientFactory
) :
        BaseAuthenticator(tokenProvider) {

    private val tag = TokenAuthenticator::class.java.simpleName

    /**
     * Volatile because isTokenDirty reads it outside the lock. It is 0 until the first successful
     * refresh, so the first check is dirty once the device has been up longer than the interval.
     */
    @Volatile
    private var lastRefreshTime = 0L

    // 标识登录是否被拉黑
    private val forbidden: AtomicBoolean = AtomicBoolean(false)
    /**
     * A null or blank value means "not loaded"; getCachedToken then reloads it from storage, holding the lock the
     * refresh holds, so a reload can't overwrite a token a refresh has just set.
     */
    private var token: String? = null

    /**
     * Returning null makes OkHttp stop and hand the rejected response to the caller; returning a
     * request makes OkHttp send that request instead.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        NetworkLoggerHolder.logger.v(
                tag,
                "authenticate :: receive request, url = ${response.request.url.encodedPath}, hashCode = ${response.request.hashCode()}"
        )

        // Inside the interval no refresh happens and the cached token is reused, so the retry
        // carries the same token as before.
        refreshToken("authenticate")

        return if (!forbidden.get() && getCachedToken().isNotBlank()) {
            NetworkLoggerHolder.logger
                .d(tag, "authenticate :: re-call with new token : url = ${response.request.url.encodedPath}, hashCode = ${response.request.hashCode()}")
            // The rejected response is closed before retrying so its connection is released; any
            // failure while closing is ignored.
            response.runCatching {
                close()
            }
            val newRequestBuilder = response.request.newBuilder()
                .header("Authorization", getCurrentToken())
            // Each retry gets a fresh nonce, made from a random UUID with its dashes removed.
            val noncestr =
                UUID.randomUUID().toString().replace("-", "")
            newRequestBuilder.header("Noncestr", noncestr)
            apiService.getInterceptors().onRequest(newRequestBuilder.build())
        } else {
            NetworkLoggerHolder.logger.e(
                    tag,
                    "authenticate :: can't request, isForbiddenRequest = ${forbidden.get()}, url = ${response.request.url.encodedPath}, hashCode = ${response.request.hashCode()}"
            )
            // 禁止刷新或没有 token 时, 取消本次请求
            null
        }
    }

    override fun clearToken() {
        NetworkLoggerHolder.logger.i(tag, "clear :: cleared token")
        // Blanking the field makes the next getCachedToken load the token from storage again.
        // lastRefreshTime is kept, so the refresh interval still applies.
        token = ""
        forbidden.set(false)
    }

    override fun getCurrentToken(): String {
        return getCachedToken()
    }

    /**
     * Double-checked: the unlocked test skips the lock in the common case. The test inside the
     * lock stops threads that waited on it from refreshing again, since setToken has already moved
     * lastRefreshTime. Every path reports its result through dispatchTokenRefresh with the given
     * source.
     */
    override fun refreshToken(source: String): TokenState {
        val logger = NetworkLoggerHolder.logger
        val result: TokenState = if (forbidden.get() || !isTokenDirty()) {
            // 未超过一定时间, 直接跳过
            logger.w(
                tag,
                "refreshToken :: not allow to refresh, forbidden = ${forbidden.get()}, dirty = ${isTokenDirty()}"
            )
            if (!forbidden.get()) TokenState.Cache(getCachedToken()) else TokenState.Forbidden
        } else {
            logger.logWithFlag(tag, "refreshToken :: token is dirty, executing refresh :: ", true)
            synchronized(this) {
                if (forbidden.get() || !isTokenDirty()) {
                    logger.v(
                        tag,
                        "refreshToken :: [synchronized] not allow to refresh, forbidden = ${forbidden.get()}, dirty = ${isTokenDirty()}"
                    )
                    if (!forbidden.get()) TokenState.Cache(getCachedToken()) else TokenState.Forbidden
                } else {
                    when (val result = tokenProvider.create(getUserId(), apiService.createHttpClient())) {
                        is LoginResult.Token -> {
                            logger.logWithFlag(tag, "refreshToken :: [synchronized] refresh : refresh success", true)
                            setToken(result.token)
                            TokenState.Success(result.token)
                        }
                        is LoginResult.Failure -> {
                            logger.e(tag, "refreshToken :: [synchronized] refresh failed, code = ${result.code}, httpCode = ${result.retryCount}")
                            // From here on, calls return Forbidden and authenticate gives up until
                            // clearToken resets the flag.
                            forbidden.set(true)
                            TokenState.Error(result.code, result.retryCount, result.error)
                        }
                        is LoginResult.Exception -> {
                            logger.logWithFlag(tag, "refreshToken :: [synchronized] refresh exception", true)
                            // Neither forbidden nor lastRefreshTime changes, so the next call
                            // tries the refresh again.
                            TokenState.Exception(result.throwable)
                        }
                    }
                }
            }
        }

        NetworkManager.dispatchTokenRefresh(result, source)
        return result
    }

    /**
     * Example: with an interval of 60000 ms and a refresh at 1000000 ms, the token turns dirty
     * after 1060000 ms. elapsedRealtime counts from boot and is unaffected by wall-clock changes.
     */
    private fun isTokenDirty() = SystemClock.elapsedRealtime() - lastRefreshTime > apiService.networkConfig
        .apiConfig.tokenRefreshInternal

    private fun getTokenKey() = "mi_api_token_${getUserId()}"

    @Synchronized
    private fun getCachedToken(): String {
        if (token.isNullOrBlank()) {
            token = StorageManager.primaryStore.getString(getTokenKey())
        }
        return token ?: ""
    }

    private fun getUserId() = apiService.networkConfig.featureConfig.globalHeaders.memberId ?: ""

    /**
     * Runs only inside the refresh lock; storing the new time here is what makes the locked
     * re-check in refreshToken skip.
     */
    private fun setToken(token: String) {
        this.token = token
        this.lastRefreshTime = SystemClock.elapsedRealtime()
        // 记录至本地
        StorageManager.primaryStore.putString(getTokenKey(), this.token ?: "")
    }
}
