/*
 * Implements the registration repository by turning file paths and strings into OkHttp multipart
 * parts and passing them to RegisterDatasource. Each upload renames the file to the current time
 * in milliseconds plus its original extension, or jpeg when it has none. uploadAvatar also stores
 * the local path on a non-null result. The class keeps no state apart from the datasource.
 */
package app.register.repo

import app.register.datasource.RegisterDatasource
import registerdata.AvatarUploadResult
import registerdata.ImagesUploadResult
import registerdata.MultipartResponse
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 注册模块仓库实现
 * 
 * 处理注册相关的数据操作
 * 使用协程处理异步操作
 */
class RegisterRepoImpl(
    private val datasource: RegisterDatasource
) : RegisterRepo {
    
    /**
     * Saving sex is delegated to reportMemberCreated with the raw value; nothing is stored here.
     */
    override suspend fun saveSex(sex: Int) {
        datasource.reportMemberCreated(sex)
    }




    override suspend fun uploadImages(filePath: String, source: String, authId: String): ImagesUploadResult? {
        val file = File(filePath)
        // asRequestBody reads the file only when the request is written, so a missing file fails
        // at send time rather than here.
        val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val extension = file.name.split(".")
        // "photo.png" splits into [photo, png] and becomes "<millis>.png". "a.b.jpg" keeps only
        // "jpg". A name with no dot gets ".jpeg". "photo." yields an empty last piece and ends
        // with a bare dot.
        val fileName = if (extension.size > 1) {
            "${System.currentTimeMillis()}.${extension.last()}"
        } else {
            "${System.currentTimeMillis()}.jpeg"
        }
        val fileMultipartBody = MultipartBody.Part.createFormData("images", fileName, fileRequestBody)
        val sourceBody = MultipartBody.Part.createFormData("source", source)
        val authIdBody = MultipartBody.Part.createFormData("auth_id", authId)
        // The single image is wrapped in a list because the datasource takes a list of image
        // parts.
        return datasource.uploadAlbum(listOf(fileMultipartBody), sourceBody, authIdBody)
    }

    override suspend fun uploadAvatar(filePath: String, sex: Int): AvatarUploadResult? {
        val file = File(filePath)
        val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val extension = file.name.split(".")
        val fileName = if (extension.size > 1) {
            "${System.currentTimeMillis()}.${extension.last()}"
        } else {
            "${System.currentTimeMillis()}.jpeg"
        }
        val fileMultipartBody = MultipartBody.Part.createFormData("avatar", fileName, fileRequestBody)
        val sexBody = MultipartBody.Part.createFormData("sex", sex.toString())
        val uploadResult = datasource.uploadAvatar(fileMultipartBody, sexBody)
        // The local path is attached only when the datasource returns a result; a null result is
        // returned as is.
        uploadResult?.setFilePath(filePath)
        return uploadResult
    }
    
    /**
     * 提交 multipart 表单
     */
    override suspend fun submitMultipartForm(
        parts: Map<String, List<String>>,
        fields: Map<String, String>
    ): MultipartResponse {
        // 构建 MultipartBody.Parts
        val bodyParts = mutableListOf<MultipartBody.Part>()
        // Each string becomes its own plain-value part under the same name, so {"images": ["k1",
        // "k2"]} produces two parts, both named images.
        parts.forEach { (partName, fileKeys) ->
            fileKeys.forEach { fileKey ->
                bodyParts.add(MultipartBody.Part.createFormData(partName, fileKey))
            }
        }
        
        // 构建 RequestBody 字段
        val fieldsBodies = mutableMapOf<String, RequestBody>()
        // Each field becomes a text/plain body under its key; keys cannot repeat because the input
        // is a Map.
        fields.forEach { (key, value) ->
            fieldsBodies[key] = value.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        
        return datasource.createMember(bodyParts, fieldsBodies)
    }
}
