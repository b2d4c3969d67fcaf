/*
 * A serializable user profile with display, ranking and avatar ring fields, printed as JSON.
 */
package app.live.model2

import com.obrovan.base.util.utils.JsonUtil
import java.io.Serializable

data class UserProfile(
    val nickname: String,
    val avatarUrl: String,
    val id: String,
    val isVisible: Boolean = true,
    val level: Int = 0,
    val title: String? = null,
    val rank: Int = 0,
    val score: Int = 0,
    val count: Int = 0,
    val avatarRingEffectUrl: String = "",
    val avatarRingEffectName: String = "",
    val avatarRingDefaultUrl: String = "",
) : Serializable {
    /**
     * Serializes itself through JsonUtil, and if that throws, it prints the stack trace and
     * returns an empty string instead.
     */
    override fun toString(): String {
        return try {
            JsonUtil.toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
