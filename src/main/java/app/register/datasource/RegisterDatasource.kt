/*
 * Declares the suspend calls registration makes to the server: reporting a created member's code,
 * uploading an avatar or album as multipart parts, and creating a member from avatar parts plus
 * named form fields.
 */
package app.register.datasource

import registerdata.AvatarUploadResult
import registerdata.ImagesUploadResult
import registerdata.MultipartResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface RegisterDatasource {
    suspend fun reportMemberCreated(code: Int)
    suspend fun uploadAvatar(avatar: MultipartBody.Part, avatarSex: MultipartBody.Part): AvatarUploadResult?
    suspend fun uploadAlbum(images: List<MultipartBody.Part>, albumSex: MultipartBody.Part, smallSex: MultipartBody.Part): ImagesUploadResult?
    suspend fun createMember(avatars: List<MultipartBody.Part>, fields: Map<String, RequestBody>): MultipartResponse
}
