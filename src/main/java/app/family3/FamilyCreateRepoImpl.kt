/*
 * Builds multipart requests for editing and creating a family, awaits the API result and maps it
 * to a request state. Text fields become plain-text bodies. The avatar file becomes a form part
 * named "avatar" that carries the file's own name. A response that is null or not successful
 * becomes an error state whose message falls back to an empty string.
 */
package app.family3

import app.minevex.LoginRequestState
import family.remote.FamilyApi
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FamilyCreateRepoImpl(
    private val api: FamilyApi,
) : FamilyCreateRepo {

    override suspend fun familyEdit(
        familyId: String,
        desc: String,
        name: String,
        avatar: File?,
    ): LoginRequestState {
        val idRequestBody =
            familyId.toRequestBody("text/plain".toMediaTypeOrNull());
        val introRequestBody =
            desc.toRequestBody("text/plain".toMediaTypeOrNull());
        val nameRequestBody =
            name.toRequestBody("text/plain".toMediaTypeOrNull());
        // Stays null when no file is given, and in that case null is what the edit call receives
        // as its avatar.
        var avatarPart :  MultipartBody.Part ?=  null
        if(avatar!=null){
            // The file is streamed as the part's body rather than read into memory here.
            val avatarRequestBody = avatar.asRequestBody("multipart/form-data".toMediaTypeOrNull());
            avatarPart = MultipartBody.Part.createFormData(
                "avatar", avatar.name, avatarRequestBody
            )
        }

        // Named arguments keep each body on its matching field, since id, name and intro are all
        // of the same body type.
        val response =
            api.editFamily(
                    id =idRequestBody,
                    name = nameRequestBody,
                    intro = introRequestBody,
                    avatar = avatarPart
                ).await()
        return if (response?.isSuccess == true) {
            LoginRequestState.LoginRequestSuccess()
        } else {
            LoginRequestState.LoginRequestError(response?.message ?: "")
        }
    }

    override suspend fun familyCreate(
        name: String,
        desc: String,
        avatar: File,
    ): LoginRequestState {
        val nameRequestBody =
            name.toRequestBody("text/plain".toMediaTypeOrNull());
        val introRequestBody =
            desc.toRequestBody("text/plain".toMediaTypeOrNull());
        // Unlike edit, create always builds an avatar part, because its file parameter cannot be
        // null.
        val avatarRequestBody = avatar.asRequestBody("multipart/form-data".toMediaTypeOrNull());
        val avatar2 = MultipartBody.Part.createFormData(
            "avatar", avatar.name, avatarRequestBody
        )

        val response =
            api.createFamily(
                name = nameRequestBody,
                intro = introRequestBody,
                avatar = avatar2
                ).await()
        return if (response?.isSuccess == true) {
            LoginRequestState.LoginRequestSuccess()
        } else {
            LoginRequestState.LoginRequestError(response?.message ?: "")
        }
    }
}
