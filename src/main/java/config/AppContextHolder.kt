package config

import android.content.Context
import app.module4.AppHolder

/** The application context and the video cache settings that the player and preloader read. */
object AppContextHolder {
    private val cacheConfig = CacheConfig()

    fun getContext(): Context? = runCatching { AppHolder.app }.getOrNull()

    fun getCacheConfig(): CacheConfig = cacheConfig
}
