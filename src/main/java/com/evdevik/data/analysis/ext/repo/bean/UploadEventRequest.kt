/*
 * Request body for uploading an event, with a title and optional string properties.
 */
package com.evdevik.data.analysis.ext.repo.bean

import androidx.annotation.Keep

@Keep
data class UploadEventRequest(
    val event: String,
    val title: String,
    val properties: List<String> = listOf()
)
