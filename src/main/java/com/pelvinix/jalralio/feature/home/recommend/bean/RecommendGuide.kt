/*
 * Holds a guide's title, subtitle and a nullable list of avatar entries.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class RecommendGuide {

    /**
     * Keeps only a nullable avatar URL for each listed member.
     */
    @Keep
    class AvatarBean {

        var avatar_url: String? = null
    }

    @JsonName("sub_title")
    var subTitle: String? = null
    var title: String? = null

    @JsonName("member_list")
    var recommendAvatarList: List<AvatarBean>? = null
}
