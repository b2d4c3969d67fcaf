/*
 * Upload album response body; urls defaults to null when absent.
 */
package com.jalralio.member.profile.repo

import androidx.annotation.Keep

@Keep
data class UploadAlbumResp(
    val urls: List<String>? = null)
