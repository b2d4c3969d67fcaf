/*
 * Describes one recommended member whose int codes are turned into booleans by small helper
 * methods that compare against fixed values.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
class HomeRecommendMemberBean : JsonBean() {

    @JvmField
    var age: Int = 0
    @JvmField
    var avatar_url: String? = null
    @JvmField
    var id: String = ""
    var location_name: String? = null
    @JvmField
    var member_id: String? = null
    var nation_flag: String? = null
    var nation_name: String? = null
    @JvmField
    var nickname: String? = null
    @JvmField
    var online: Int = 0
    @JvmField
    var sex: Int = 0
    var socialize_target_id: Int = 0

    /**
     * Sex 0 counts as male and 1 as female, so any other value makes both isMale and isFemale
     * return false.
     */
    fun isMale(): Boolean {
        return sex == 0
    }

    fun isFemale(): Boolean {
        return sex == 1
    }

    var face_auth: Int = 0

    /**
     * Only face_auth equal to 1 passes, so the default 0 reads as not verified.
     */
    fun isFaceAuth(): Boolean {
        return face_auth == 1
    }


    /**
     * Only online equal to 1 counts as online, so the default 0 reads as offline.
     */
    fun onLine(): Boolean = online == 1
}
