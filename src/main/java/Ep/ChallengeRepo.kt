/*
 * Loads the challenge page for a live room as a suspending call.
 */
package Ep

import app.live.h5.LiveH5Page

interface ChallengeRepo {
    suspend fun getChallengeData(liveId:String?,roomId:String?,mode:String?): LiveH5Page
}
