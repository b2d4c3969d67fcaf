/*
 * Links a download type name to a path; DownloadConfig carries a list of these.
 */
package app.download

data class ResTypePath(
        val type: String,
        val path: String
)
