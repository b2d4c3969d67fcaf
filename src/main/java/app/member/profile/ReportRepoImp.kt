/*
 * Wraps MemberApi calls for reporting and turns their responses into plain results. Categories
 * come back as ReportCategoryBean items, and a submission is built from category ids, text fields
 * and optional image files, returning whether the server reported success.
 */
package app.member.profile

import log.Logger
import app.ui.state2.ReportCategoryBean
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ReportRepoImp(private val api: MemberApi) : MemberLocalSource {

    private val tag = ReportRepoImp::class.java.simpleName

    // Fetches the report categories; any failure yields an empty list
    override suspend fun loadCachedGifts(): List<ReportCategoryBean> {
        Logger.get().d(tag, "getReportCategory :: ")

        val response = api.getReportCategories().await()

        // A null response also fails this check, because the safe call yields null rather than
        // true.
        if (response?.isSuccessful() != true) return emptyList()

        Logger.get().d(tag, "getReportCategory success data = ${response.data}")
        // Null data or a null list also yields an empty list, and every bean starts unselected.
        return response.data?.list?.map {
            ReportCategoryBean(
                it.id, it.name,selected = false
            )
        } ?: emptyList()
    }

    override suspend fun savePhotos(
        category: List<Int>,
        bodyData: Map<String, String>,
        file: List<File>?
    ): Boolean {
        val partListOfId = mutableListOf<MultipartBody.Part>()
        // Each id becomes its own "categories[]" field, so [3, 7] sends two parts, "3" and "7".
        category.forEach {
            val categoryStr = it.toString()
            val part = MultipartBody.Part.createFormData(
                "categories[]",
                categoryStr
            )
            partListOfId.add(part)
        }

        // Each value becomes a text/plain body under its original key.
        val bodyMapFile = bodyData.mapValues { entry ->
            entry.value.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val partList = mutableListOf<MultipartBody.Part>()

        // A null list adds no image parts, and each file goes under "images[]" with its own name
        // as the filename.
        file?.forEach {
            val rb = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val partFile = MultipartBody.Part.createFormData(
                "images[]",
                it.name,
                rb
            )
            partList.add(partFile)
        }

        // A null response or an unsuccessful result returns false.
        return api.submitReport(partListOfId, bodyMapFile, partList).await()?.isSuccessful() == true
    }
}
