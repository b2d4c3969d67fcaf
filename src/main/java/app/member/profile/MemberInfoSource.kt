/*
 * Suspending contract for reading and editing the current member's profile; most edits report
 * success as a Boolean, while uploads and photo additions return nullable results.
 */
package app.member.profile

import com.obrovan.data.member_info.bean.MemberBean
import java.io.File

interface MemberInfoSource {
    suspend fun uploadAvatarFile(file: File): MemberBean?
    suspend fun fetchMemberInfo(): MemberBean
    suspend fun saveHobbies(ids: List<String>): Boolean
    suspend fun uploadAlbumFile(file: File): List<String>?
    suspend fun saveLanguages(ids: List<String>): Boolean
    suspend fun deletePhoto(id: String): Boolean
    suspend fun addPhotos(urls: List<String>): MemberBean?
    suspend fun saveCharacters(ids: List<String>): Boolean
    suspend fun updateProfileMap(params: Map<String, Any>): Boolean
}
