package com.obrovan.apm.core.tools.dispatcher.uploader

/**
 * Told whether an upload went through.
 */
interface CompletionCallback {
    fun onComplete(success: Boolean)
}
