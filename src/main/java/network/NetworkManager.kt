/*
 * Builds one shared Retrofit from a NetworkConfig that initialize fills and checks. It uses Gson
 * conversion and ResponseAdapterFactory so that service methods can return AwaitableResponse.
 * createService yields null until initialize succeeds, and again after reset.
 */
package network

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkManager {
    private var retrofit: Retrofit? = null

    private var config = NetworkConfig()

    val instance: NetworkManager
        get() = this

    @JvmStatic
    fun initialize(init: NetworkConfig.() -> Unit) {
        // config is kept across calls, so a second initialize changes only the fields its block
        // sets.
        configure(init)
        if (config.baseUrl == null) {
            throw RuntimeException("Url is Null")
        }
        if (config.client == null) {
            throw RuntimeException("OkHttpClient is Null")
        }
        val myClient = config.client?.newBuilder()?.build()
        myClient?.let {
            retrofit = Retrofit.Builder()
                .client(it)
                .baseUrl(config.baseUrl!!)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(ResponseAdapterFactory())
                .build()
        }

    }

    fun <T> createService(service: Class<T>): T? =
        retrofit?.create(service)

    val isInitialized: Boolean
        get() = retrofit != null

    /**
     * Only Retrofit is cleared; the config keeps its client and base URL.
     */
    fun reset() {
        retrofit = null
    }

    private fun configure(init: NetworkConfig.() -> Unit): NetworkConfig {
        return config.apply(init)
    }


}
