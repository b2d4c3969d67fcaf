/*
 * Serializable seat participant, used for both member and target in CpSeatInfo; avatar comes from
 * avatar_url.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

@Keep
class CpSeatMember : Serializable {
    var nickname: String? = null
    var id: String? = null

    @c_2("avatar_url")
    var avatar: String? = null
    var effect: CpSeatEffect? = null
}
