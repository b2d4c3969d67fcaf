/*
 * Exposes a fixed version string that the getter returns on every read.
 */
package app.archive

object AppVersion {
    val version: String
        get() = "14"
}
