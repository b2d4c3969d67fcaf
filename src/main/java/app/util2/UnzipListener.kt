package app.util2

/** Progress of an unzip: started, finished, or failed with a reason. */
interface UnzipListener {
    fun onStart() {}

    fun onSuccess() {}

    fun onFailure(reason: String) {}
}
