/*
 * Receives a routed URI for in-app handling.
 */
package app.route3

import android.net.Uri

interface UriHandler {
    fun handle(url: Uri)
}
