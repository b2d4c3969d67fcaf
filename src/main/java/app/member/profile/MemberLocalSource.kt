/*
 * Suspending contract for a cached, nullable ReportCategoryBean list and a photo save that reports
 * success.
 */
package app.member.profile

import app.ui.state2.ReportCategoryBean
import java.io.File

interface MemberLocalSource {
    suspend fun loadCachedGifts(): List<ReportCategoryBean?>?
    suspend fun savePhotos(ids: List<Int>, fields: Map<String, String>, files: List<File>?): Boolean
}
