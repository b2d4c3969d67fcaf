/*
 * Declares member storage: a Flow of all members, a nullable lookup by id, a bulk save, and
 * insertion of user markers.
 */
package app.data.db

import com.jalralio.data.bean.UserMarkerBean
import app.chat.model.Member2
import kotlinx.coroutines.flow.Flow as Flow3

interface MemberDataSource {
    fun observeMembers(): Flow3<List<Member2>>
    fun findMember(id: String): Member2?
    fun saveMembers(items: List<Member2>)
    fun insertUserMarkers(id: String, ids: String, count: Int, avatar: String, markers: List<UserMarkerBean>?, flag: Int)
}
