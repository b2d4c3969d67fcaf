package com.obrovan.apm.core.tools.dispatcher.uploader

/**
 * Sends one log record (its properties, attributes and common fields) to a log store of a project; a null
 * project means the configured one.
 */
interface IUploader {
    fun uploadAsync(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        attrsMap: Map<String, Any?>,
        commonData: Map<String, String>,
        callback: CompletionCallback? = null
    )
}
