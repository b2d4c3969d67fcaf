/*
 * Builds and caches Retrofit service proxies backed by one of two lazily created OkHttp clients: a
 * basic one with timeouts, DNS and common headers, and a full one that adds the default
 * interceptor chain and the authenticator. createService resolves the client type, falling back to
 * the configured default, then returns a cached proxy or builds one. The clients and the cache are
 * shared singletons guarded by double-checked locking. resetData clears the token, the cache and
 * both clients, so the next request rebuilds them from the current NetworkManager config.
 */
package com.obrovan.base.network.legacy

import app.adapter.ApiCallAdapterFactory
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import app.network3.CommonHeaderInterceptor
import app.network3.NetworkClientFactory
import app.network4.BaseAuthenticator
import app.network4.BaseNetworkClient
import com.google.gson.Gson
import com.obrovan.base.network.service.auth.SampleTokenProvider
import dns.DnsManager
import net.selrenix.HttpDnsResolver
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as g_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object ApiService : BaseNetworkClient(
    networkConfig = NetworkManager.config,
    tokenProvider = SampleTokenProvider()
) {

    private val TAG = ApiService::class.java.simpleName

    /**
     * Volatile so the unlocked first read in getBaseClient sees a client fully published by
     * another thread; fullClient relies on the same rule.
     */
    @Volatile
    private var baseClient: OkHttpClient? = null

    private val baseClientLock = Any()

    @Volatile
    private var fullClient: OkHttpClient? = null

    private val fullClientLock = Any()

    /**
     * Keyed by interface name plus client type name, so com.a.UserApi with FULL gives
     * "com.a.UserApiFULL" and can sit beside its BASIC proxy.
     */
    private val serviceCache = ConcurrentHashMap<String, Any>()

    private var authenticator: BaseAuthenticator =
        NetworkClientFactory.createDefaultAuthenticator(this, tokenProvider)

    /**
     * 获取不带鉴权的基础 client
     */
    @JvmStatic
    fun getBaseClient(): OkHttpClient {
        // The second null check inside the lock stops two threads that both saw null from building
        // two clients.
        return baseClient ?: synchronized(baseClientLock) {
            baseClient ?: run {
                NetworkLoggerHolder.logger.i(TAG, "getBaseOkHttpClient :: creating new client")
                val builder = OkHttpClient.Builder()
                applyDns(builder, NetworkManager.config.apiConfig.useALiDns)
                builder.connectTimeout(NetworkManager.config.connectTimeout, TimeUnit.SECONDS)
                builder.writeTimeout(NetworkManager.config.writeTimeout, TimeUnit.SECONDS)
                builder.readTimeout(NetworkManager.config.readTimeout, TimeUnit.SECONDS)
                builder.addInterceptor(CommonHeaderInterceptor())
                builder.build().also {
                    baseClient = it
                }
            }
        }
    }

    /**
     * Get a http service
     *
     * default use base url
     */
    fun <T> createService(clazz: Class<T>): T {
        return createService(NetworkManager.config.apiConfig.serverUrl, null, clazz)
    }

    /**
     * Get a http service
     *
     * default use base url
     */
    @JvmStatic
    fun <T> createService(clientType: ClientType?, clazz: Class<T>): T {
        return createService(NetworkManager.config.apiConfig.serverUrl, clientType, clazz)
    }

    @JvmStatic
    fun <T> createService(baseUrl: String, clientType: ClientType?, clazz: Class<T>): T {
        // A null clientType falls back to the configured default, so explicit and defaulted calls
        // for that type share one cache entry.
        val clazzType = clientType ?: NetworkManager.config.defaultClientType
        val cacheKey = clazz.name + clazzType.name
        val cachedService = serviceCache[cacheKey]
        // Lock-free fast path; the assignability check only returns an object that implements the
        // requested interface.
        if (cachedService != null && clazz.isAssignableFrom(cachedService::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return cachedService as T
        }

        @Suppress("UNCHECKED_CAST")
        return synchronized(serviceCache) {
            val cachedService = serviceCache[cacheKey]
            if (cachedService != null && clazz.isAssignableFrom(cachedService::class.java)) {
                cachedService as T
            } else {
                NetworkLoggerHolder.logger.i(
                    ApiService.TAG,
                    "getInstance :: creating new instance, baseUrl = $baseUrl, client type = $clazzType($clientType), clazz = ${clazz.name}"
                )
                val client = getClientFor(clazzType)
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(g_2.create())
                    .addCallAdapterFactory(ApiCallAdapterFactory.create())
                    .client(client)
                    .build().create(clazz).also { serviceCache[cacheKey] = it!! }
            }
        }
    }

    /**
     * 重置数据
     */
    @JvmStatic
    fun resetData() {
        NetworkLoggerHolder.logger.i(ApiService.TAG, "resetData ::")
        // The token is cleared first; if anything throws, the exception is only printed and the
        // remaining steps are skipped.
        try {
            authenticator.clearToken()
            serviceCache.clear()
            // Nulling the clients makes the next getClientFor call build fresh ones from the
            // current config.
            fullClient = null
            baseClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取带拦截器和鉴权的 client
     */
    override fun createHttpClient(): OkHttpClient {
        return fullClient ?: synchronized(fullClientLock) {
            fullClient ?: run {
                // Interceptors are gathered only when the client is first built, so later changes
                // take effect only after resetData.
                val list = NetworkClientFactory.createDefaultInterceptors(getInterceptors(), this)

                NetworkLoggerHolder.logger.d(
                    TAG,
                    "getOkHttpClient :: creating new client, interceptors = ${list.joinToString { it::class.java.simpleName }}"
                )
                val builder = OkHttpClient.Builder()
                applyDns(builder, NetworkManager.config.apiConfig.useALiDns)
                builder.connectTimeout(NetworkManager.config.connectTimeout, TimeUnit.SECONDS)
                builder.writeTimeout(NetworkManager.config.writeTimeout, TimeUnit.SECONDS)
                builder.readTimeout(NetworkManager.config.readTimeout, TimeUnit.SECONDS)
                list.forEach { builder.addInterceptor(it) }
                // OkHttp calls the authenticator on 401 responses; only the full client has one.
                builder.authenticator(authenticator)
                builder.build().also { fullClient = it }
            }
        }
    }

    override fun getBaseUrl(): String {
        return authenticator.getCurrentToken() ?: ""
    }

    fun applyDns(builder: OkHttpClient.Builder, enableHttpDns:Boolean) {
        // A null openCustomDns counts as false; with custom DNS on, DnsManager's resolver is used
        // only when enableHttpDns is set and one is returned, otherwise OkHttp keeps system DNS.
        if (NetworkManager.config.featureConfig.dnsConfig.openCustomDns == true) {
            if (enableHttpDns) {
                DnsManager.getDns()?.let { builder.dns(it) }
            }
        } else {
            // Without custom DNS, HttpDnsResolver is used unless no app context is set yet.
            NetworkManager.appContext?.let {
                builder.dns(HttpDnsResolver.getOrCreate(it))
            }
        }
    }

    fun getAuthenticator(): BaseAuthenticator = authenticator

    enum class ClientType {
        BASIC,
        FULL
    }

    /**
     * Both branches return a cached client, built on first use.
     */
    fun getClientFor(clientType: ClientType): OkHttpClient = when (clientType) {
        ClientType.FULL -> createHttpClient()
        ClientType.BASIC -> getBaseClient()
    }
}
