/*
 * Retrofit declaration of the face-auth POST, which sends an AliveDetectedRequest body and returns
 * an untyped ApiCall.
 */
package app.member.repo2

import com.jalralio.member_mine.repo.bean.AliveDetectedRequest
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.POST

interface AliveDetectedApi {

    @POST("/member/v1/face_auth")
    fun faceAuth(@Body request: AliveDetectedRequest): ApiCall<Any>
}
