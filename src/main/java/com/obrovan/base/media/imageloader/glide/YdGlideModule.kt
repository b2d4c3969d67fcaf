/*
 * Configures Glide: applyOptions hands the GlideBuilder an LruResourceCache, an LruBitmapPool and
 * a DiskLruCacheFactory for a directory under filesDir, and registerComponents wires String and
 * GlideUrl models to InputStream loaders. The GlideUrl loader uses one OkHttpClient shaped by
 * MediaSdk config flags, and a HEIF decoder is added only for the "heic" format.
 */
package com.obrovan.base.media.imageloader.glide

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool as j_2
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory as d_2
import com.bumptech.glide.load.engine.cache.LruResourceCache as g_2
import com.bumptech.glide.load.model.GlideUrl as h_2
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import dns.DnsManager
import com.bumptech.glide.module.GlideModule as b_2
import app.heif.HeifDecoder
import network.timing.TimingInterceptor
import sdk.LOG
import media.sdk.MediaSdk
import stringloader.StringLoader
import urlloader.HttpUrlLoader
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@Keep
open class YdGlideModule : b_2 {

    /**
     * Uses the YdGlideModule class literal, so subclasses of this open class still log under that
     * name.
     */
    private val TAG = YdGlideModule::class.java.simpleName

    /**
     * Only the last factor is converted with toLong(), so 5 * 1024 * 1024 becomes a Long of
     * 5,242,880 bytes and 8 MiB is 8,388,608.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {

        // Set memory cache. 这里是配置 把bitmap 转换后的缓存占用在5M
        builder.d(g_2(5 * 1024 * 1024.toLong()))

        // Set bitmap pool. 配置bitmap复用的缓存池大小
        builder.b(j_2((8 * 1024 * 1024).toLong()))

        // Set disk cache. 缓存大小控制在200MB
        // Set custom disk cache location
        try {
            val cacheDirName = "glide_cache"
            val cacheDir =  File(context.filesDir, cacheDirName)

            if(cacheDir.exists() || !cacheDir.isDirectory){
                cacheDir.delete()
                cacheDir.mkdir()
            }

            // 200 MiB is 209,715,200 bytes, passed with the absolute path of the directory
            // prepared above.
            builder.c(
                d_2(
                    cacheDir.absolutePath,
                    200 * 1024 * 1024.toLong()
                )
            )
            LOG.i(TAG, "applyOptions :: Cache Dir = ${cacheDir.absolutePath}")

        } catch (exp : Exception){
            // Any failure in directory setup or cache creation is logged and swallowed, so no
            // exception leaves applyOptions.
            LOG.i(TAG, "applyOptions :: exp = ${exp.message}")
            exp.printStackTrace()
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        val mediaSdk = MediaSdk.instance

        if(mediaSdk.config.isLogEnabled) {
            LOG.v(TAG, "registerComponents ::")
        }

        registry.t(String::class.java, InputStream::class.java,
            StringLoader.StreamFactory()
        )

        val builder = OkHttpClient.Builder()

        // Without the flag, or when DnsManager returns null, OkHttp keeps its default resolver.
        if(mediaSdk.config.isDnsEnabled) {
            val dns = DnsManager.getDns()
            if (dns != null) {
                builder.dns(dns)
            }
        }

        builder.addInterceptor(TimingInterceptor()).apply {
            readTimeout(15, TimeUnit.SECONDS)
            connectTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }

        val client = builder.build()
        // Both branches get the same client, so DNS, timing and timeouts apply whichever GlideUrl
        // loader is chosen.
        if(mediaSdk.config.isOkHttpIntegrationEnabled) {
            registry.t(h_2::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(client)
            )
        } else {
            registry.t(h_2::class.java, InputStream::class.java,
                HttpUrlLoader.Factory(client)
            )
        }

        // To add Heif Format support in Glide
        if("heic" == mediaSdk.config.decoder.format) {
            // The format match is case-sensitive, so a format of "HEIC" adds no decoder.
            val pool = glide.f()
            registry.o(ByteBuffer::class.java, Bitmap::class.java, HeifDecoder(pool))
        }
    }
}
