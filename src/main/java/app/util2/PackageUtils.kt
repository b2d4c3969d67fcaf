package app.util2

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.jar.JarFile

/** Package queries. */
object PackageUtils {

    /** Whether [packageName] is installed; false when the package manager does not know it. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The signer of an APK file: the organization (O) of its first certificate. */
    class ApkMeta(val organization: String?)

    /** The signer of the APK at [path]; null when the file is missing, unsigned or unreadable. */
    @JvmStatic
    fun readMeta(path: String): ApkMeta? = try {
        JarFile(path, true).use { jar ->
            val entry = jar.getJarEntry("AndroidManifest.xml") ?: return null
            // A jar entry's certificates are known once the entry has been read to its end.
            jar.getInputStream(entry).use { it.readBytes() }
            val cert = entry.certificates?.firstOrNull() as? X509Certificate ?: return null
            ApkMeta(cert.subjectX500Principal.name.split(",").map { it.trim() }.firstOrNull { it.startsWith("O=") }?.substring(2))
        }
    } catch (e: Exception) {
        null
    }

    /** The SHA-1 of the app's first signing certificate, as hex; null when the package manager gives none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context?): String? = try {
        val info = context?.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        info?.signatures?.firstOrNull()?.let { signature ->
            MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    } catch (e: Exception) {
        null
    }
}
