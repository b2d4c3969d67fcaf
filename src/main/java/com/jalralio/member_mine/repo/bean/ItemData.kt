package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * 我的 item 数据
 */
@Keep
data class ItemData(
    val index:Int = 0,
    val icon: String? = null,
    val title: String? = null,
    val icon2: String? = null,
    val title2: String? = null,
    @c_2("h5_url")
    val h5Url: String? = null
)
