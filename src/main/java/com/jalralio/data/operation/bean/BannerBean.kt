package com.jalralio.data.operation.bean

import androidx.annotation.Keep

/**
 * 运营活动配置
 */
@Keep
data class BannerBean(
    val imgUrl:String = "",
    val h5Url:String = "",
    val h5:String = "",
    val schemaUrl:String = "",
    val markTag:String = "",
    val name:String = "",
)
