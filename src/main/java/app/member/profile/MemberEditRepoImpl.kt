/*
 * Wraps the MemberApi profile-editing calls and awaits each one. Results become a MemberBean, a
 * list of URLs or a success flag. A null response turns into a default bean, into null or into
 * false, so callers get no response object to inspect. The two upload methods send the file as a
 * multipart/form-data part, and the album upload also sends a source field.
 */
package app.member.profile

import log.Logger
import com.obrovan.data.member_info.bean.MemberBean
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class MemberEditRepoImpl(private val dataSource: MemberApi) : MemberInfoSource {

    override suspend fun fetchMemberInfo(): MemberBean {
        val resp = dataSource.getEditPage().await()
        Logger.get().i("MemberEditViewModel", "fetchMemberInfo resp = $resp")
        // When either the response or its data is null, an empty MemberBean is returned, so this
        // method never returns null.
        return resp?.data() ?: MemberBean()
    }

    override suspend fun saveHobbies(l: List<String>) =
        dataSource.updateHobbies(l).await()?.isSuccessful() == true

    override suspend fun deletePhoto(refId: String) = dataSource.deletePhoto(refId).await()?.isSuccessful() == true

    override suspend fun uploadAlbumFile(imgFile: File): List<String>? {
        val sd = "multipart/form-data".toMediaTypeOrNull()
        val requestFile = imgFile.asRequestBody(sd)
        val body = MultipartBody.Part.createFormData("images", imgFile.name, requestFile)
        // The album upload sends this source value as "avatar" too, next to the "images" file
        // part.
        val source = MultipartBody.Part.createFormData("source", "avatar")
        val resp = dataSource.uploadAlbum(listOf(body), source).await()?.data()
        return resp?.urls
    }

    override suspend fun saveLanguages(l: List<String>) =
        dataSource.updateLanguages(l).await()?.isSuccessful() == true

    override suspend fun saveCharacters(l: List<String>) =
        dataSource.updateCharacters(l).await()?.isSuccessful() == true

    override suspend fun uploadAvatarFile(imgFile: File): MemberBean? {
        val sd = "multipart/form-data".toMediaTypeOrNull()
        val requestFile = imgFile.asRequestBody(sd)
        val body = MultipartBody.Part.createFormData("avatar", imgFile.name, requestFile)
        val upload = dataSource.uploadAvatar(body).await()
        // Returns null if the response or its data is null.
        return upload?.data()
    }

    override suspend fun addPhotos(photos: List<String>) =
        dataSource.addPhotos(photos).await()?.data()

    override suspend fun updateProfileMap(map: Map<String, Any>) =
        dataSource.updateInfo(map).await()?.isSuccessful() == true
}
