package app.util2

/**
 * Progress of one archive extraction: onStart, then onSuccess or onFailure, then onEnd.
 */
interface UnzipListener {
    fun onStart()

    fun onSuccess()

    fun onFailure(reason: String)

    fun onEnd()
}
