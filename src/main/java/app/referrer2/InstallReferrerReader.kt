/*
 * Reads the install referrer row from whichever of three install-referrer content providers
 * resolves, using the configured app id as the URI path suffix. It always returns a ReferrerData:
 * filled from the first cursor row with message OK, or carrying a reason when no provider
 * resolves, the cursor is null or empty, or the query throws. The cursor is closed in finally on
 * every path.
 */
package app.referrer2

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.referrer.ReferrerData
import market.MarketTracker

class InstallReferrerReader {
    fun readReferrer(context: Context): ReferrerData {
        val suffix = MarketTracker.config.fbAppId
        var cursor: Cursor? = null
        return try {
            val columns = arrayOf("install_referrer", "is_ct", "actual_timestamp")
            // Providers are tried in a fixed order and the first that resolves wins; if none
            // resolves, the method returns early before any query.
            val uri = when {
                context.packageManager
                    .resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null ->
                    Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/$suffix")

                context.packageManager
                    .resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null ->
                    Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/$suffix")

                context.packageManager
                    .resolveContentProvider("com.facebook.lite.provider.InstallReferrerProvider", 0) != null ->
                    Uri.parse("content://com.facebook.lite.provider.InstallReferrerProvider/$suffix")

                else -> return ReferrerData(message = "no content provider")
            }

            cursor = context.contentResolver.query(uri, columns, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val referrerIdx = cursor.getColumnIndex("install_referrer")
                val tsIdx = cursor.getColumnIndex("actual_timestamp")
                val ctIdx = cursor.getColumnIndex("is_ct")

                // A null referrer string becomes empty, and is_ct is passed on as text, for
                // example 1 becomes "1".
                ReferrerData(
                    cursor.getString(referrerIdx) ?: "",
                    cursor.getLong(tsIdx),
                    cursor.getInt(ctIdx).toString(),
                    uri.toString(),
                    "OK"
                )
            } else ReferrerData(contentProvider = uri.toString(), message = "cursor is null or empty")
        } catch (t: Exception) {
            t.printStackTrace()
            ReferrerData(message = "exp: ${t.message}")
        } finally {
            cursor?.close()
        }
    }
}
