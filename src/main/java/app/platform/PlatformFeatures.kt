/*
 * Builds a comma-separated device feature string on a background task, encrypts it with CipherUtil
 * and passes the result to a callback. The four fields are the native-bridge system property,
 * whether /system/lib/libnb.so exists, the organization read from the framework resource package,
 * and the package signature for the context. Commas are stripped from each value so the separators
 * between fields stay unambiguous.
 */
package app.platform

import android.content.Context
import app.crypto.CipherUtil
import java.io.File
import app.util2.PackageUtils
import app.toolkit.ShellCommand
import app.concurrent.ThreadUtils as TaskRunner

object PlatformFeatures {
  private val TAG: String = PlatformFeatures::class.java.simpleName

  @JvmStatic
  fun getPlFeats(context: Context?, callback: ((String?) -> Unit)?) {
    if (context == null && callback != null) {
      callback.invoke(null)
      return
    }

    TaskRunner.execute {
      val features = buildFeatures(context)
      // 加密
      val encrypt = encode(features)
      // 返回结果
      callback?.invoke(encrypt)
    }
  }

  private fun buildFeatures(context: Context?): String {
    val nativeBridge = orDefault(ShellCommand.run("getprop ro.dalvik.vm.native.bridge"), "-1").replace(",", "")

    var libNativeBridge: Boolean = false
    try {
      val lib = File("/system/lib/libnb.so")
      libNativeBridge = lib.exists()
    } catch (e: Exception) {
      // ignore
    }

    val meta = PackageUtils.readMeta("/system/framework/framework-res.apk")
    val brand = orDefault(meta?.organization, "unknown").replace(",", "")
    val signature = orDefault(PackageUtils.getSignature(context), "null").replace(",", "")

    val features = "$nativeBridge,$libNativeBridge,$brand,$signature"
    return features
  }

  private fun encode(str: String?): String {
    return CipherUtil.aesEncrypt(str ?: "")
  }

  private fun orDefault(str: String?, default: String): String {
    // Blank values fall back as well as null ones; for example, a property read as "  " becomes
    // "-1".
    return if (str == null || str.isBlank()) default else str
  }
}
