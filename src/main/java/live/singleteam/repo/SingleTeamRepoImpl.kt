/*
 * Implements SingleTeamRepo over three sources: the avatar API for uploads, the page cache for the
 * message flow, and the live-room repository for room, presenter and mic state. sendExt combines
 * the current mic member with a snapshot of the live room, passes them to the IM friend-relation
 * service, and turns the reported relation into a boolean for the caller.
 */
package live.singleteam.repo

import app.di5.ImSdkHolder
import app.cache3.PageCache
import app.im.CustomMessage
import app.live.model2.LiveMember
import app.liveroom.LiveRoomRepository
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.LiveRoom
import com.cynovo.jalralio.data.relation.constant.RelationType
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.StateFlow as K_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class SingleTeamRepoImpl(
    private val dataSource: SingleTeamAvatarApi,
    private val imDataSource: PageCache,
    private val liveServerDataSource: LiveRoomRepository

) : SingleTeamRepo {

    override fun isInSingleTeam(): Boolean {
        // Returns true when the current presenter's user ID is a manager in the live-room
        // repository.
        val hostUserId = liveServerDataSource.currentPresenter.member.userId
        return liveServerDataSource.isManager(hostUserId)
    }

    override fun observeMessages(): f_2<CustomMessage> {
        return imDataSource.aliases
    }

    override fun observeLiveRoom(): K_2<LiveRoom?> {
        return liveServerDataSource.liveRoom
    }

    override suspend fun updateAvatar(file: File): Boolean {
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        // Returns true only when the awaited call gives a non-null result whose isSuccessful() is
        // true.
        return dataSource.uploadAvatar(body).await()?.isSuccessful() == true
    }

    override suspend fun sendExt(extBean: ExtBean, callback: (Boolean) -> Unit) {
        // Without a relation service, the request is skipped and callback is never called. Missing
        // member or room fields become empty strings, or mode 0.
        ImSdkHolder.getFriendRelationService()?.follow(
            getTeamInfo()?.member?.userId ?: "",
            "live_room",
            currentLiveRoom()?.mode ?: 0,
            currentLiveRoom()?.roomId?.toString() ?: "",
            currentLiveRoom()?.liveId?.toString() ?: "",
            getTeamInfo()?.member?.userId ?: "",
            extBean
        ) {
            // The callback gets true for a FOLLOW or FRIEND relation, and false for any other
            // relation or a null result.
            callback(it?.relationType == RelationType.FOLLOW || it?.relationType == RelationType.FRIEND)
        }
    }

    fun currentLiveRoom(): LiveRoom? {
        return observeLiveRoom().value
    }

    override fun getTeamInfo() : LiveMember? {
        return liveServerDataSource.currentMic
    }


}
