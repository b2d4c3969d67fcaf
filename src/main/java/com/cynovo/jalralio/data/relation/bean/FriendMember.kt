package com.cynovo.jalralio.data.relation.bean

import androidx.annotation.Keep
import kotlin.text.toIntOrNull as parseIntOrNull
import app.core2.decodeText
import java.io.Serializable

@Keep
data class FriendMember(
    val id: String,
    val avatar_url: String = "",
    val nickname: String = "",
    val sex: Int = 0,
    val age: Int = 0
): Serializable {

    // Numeric member id decoded from the string id, or -1 if it cannot be parsed
    val memberId: Int by lazy {
        // Computed once on first read; declared in the body, so equals, hashCode and copy ignore
        // it.
        id.decodeText().parseIntOrNull() ?: -1
    }

    override fun toString(): String {
        return "Member{id:$id,nickname:$nickname,age:$age ,avatar_url:$avatar_url,sex:$sex}"
    }
}
