package app.player

import android.net.Uri

import app.config5.AppConfig
import app.log4.LogFacade

import text.TextUtil

import java.math.BigInteger
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object UrlConverter {
    private val tag: String = "ConvertUrlUtil"
    // Tail of the signed string for the CDN auth key, ending in the CDN private key
    private val authSuffix = "-0-0-YOUR_CDN_PRIVATE_KEY"

    /**
     * BigInteger(1, ...) reads the digest as positive, and %032x pads leading zeros so the hex is
     * always 32 characters.
     */
    private fun md5(src: String): String {
        var instance: MessageDigest? = null
        try {
            instance = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        instance!!.update(StandardCharsets.UTF_8.encode(src))
        return String.format("%032x", BigInteger(1, instance.digest()))
    }

    @Throws(URISyntaxException::class)
    private fun parseQuery(url: String): Map<String, String?> {
        val result: MutableMap<String, String?> = HashMap()
        val uri = URI(url)
        val path = uri.path ?: ""
        val query = uri.query ?: ""

        result["host"] = uri.host ?: ""
        result["path"] = path
        result["query"] = query
        return result
    }

    /**
     * Expects "?auth_key=" followed by at least ten characters, which are read as the expiry.
     */
    private fun authKey(url: String): String {
        val startIndex = url.indexOf("?auth_key=")
        // Drops everything from "?auth_key=" on, leaving the bare stream URL whose path is signed.
        val result = url.removeRange(startIndex, url.length)
        LogFacade.debug(tag, "authKey() :: result = $result")
        // exp
        val exp = url.substring(startIndex + 10, startIndex + 20)
        LogFacade.debug(tag, "authKey() :: exp = $exp")

        val fragmentPath = Uri.parse(result).path ?: ""
        // Example: path /live/s and exp 1234567890 give "1234567890-0-0-" followed by the MD5 of
        // "/live/s.flv-1234567890" plus authSuffix.
        return "$exp-0-0-${md5("$fragmentPath.flv-$exp$authSuffix")}"
    }


    private fun getAliFlvFromRtmp(rtmp: String, fragmentPath: String): String {
        // Host comes from the RTMP URL, and the path is reused with .flv appended.
        var url = "https://${Uri.parse(rtmp).host + fragmentPath}.flv"
        LogFacade.debug(tag, "getAliFlvFromRtmp() :: url = $url")
        url += "?auth_key=${authKey(rtmp)}"
        return url
    }

    @Throws(URISyntaxException::class)
    fun getFlvFromRtmp(rtmpUrl: String): String {
        var url = rtmpUrl
        val enableFlv = AppConfig.getConfig().enableFlv
        LogFacade.debug(tag, "getFlvFromRtmp() :: enableFlv = $enableFlv")
        // Empty input, non-rtmp schemes, or FLV turned off all return the input unchanged.
        if (!TextUtil.isEmpty(rtmpUrl) &&
                rtmpUrl.startsWith("rtmp://") &&
                enableFlv) {
            val map = parseQuery(rtmpUrl)
            val host = map["host"]
            if (!host.isNullOrEmpty()) {
                when (host) {
                    "cdn-a.example",
                    "test-cdn-a.example" -> {
                        url = getAliFlvFromRtmp(rtmpUrl, map["path"]!!)
                    }
                    "cdn-b.example" -> {
                        val fragmentPath = map["path"]
                        val flvQuery = map["query"]
                        url = "https://$host$fragmentPath.flv?$flvQuery"
                    }
                    "cdn-c.example",
                    "test-cdn-c.example" -> {
                        val fragmentPath = map["path"]
                        val flvQuery = map["query"]
                        url = "https://$host$fragmentPath.flv?$flvQuery"
                    }
                    else -> url = rtmpUrl
                }
            } else {
                // An rtmp URL with no parsable host gives an empty string, not the input.
                url = ""
            }
        }
        return url
    }
}
