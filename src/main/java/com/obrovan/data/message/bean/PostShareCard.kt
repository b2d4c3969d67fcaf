package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * 帖子分享cell
 *
 */
@Keep
data class PostShareCard(
    @c_2("moment_id")
    val momentId: Int = 0,//动态id 

    //帖子发布人id	
    @c_2("encrypt_member_id")
    val memberId: String? = null,
    //发布人头像
    @c_2("avatar")
    val avatarUrl: String? = null,
    //发布人昵称
    val nickname: String? = null,

    //帖子文字
    @c_2("content")
    val desc: String? = null,

    //帖子第一张图片
    @c_2("img_url")
    val imageUrl: String? = null,

)
