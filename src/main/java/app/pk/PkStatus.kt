/*
 * PK status, whose one case, a start, carries duration text.
 */
package app.pk

sealed class PkStatus {
    class PkStarted(val pkDuration: String) : PkStatus()
}
