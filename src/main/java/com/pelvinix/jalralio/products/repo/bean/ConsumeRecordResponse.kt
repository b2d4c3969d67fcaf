/*
 * Holds one consumption record entry. count is the only field without a default, so every
 * construction must pass it, even if the value is null; @Keep keeps the field names intact when
 * the code is shrunk.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class ConsumeRecordResponse(

    var detail_id: Int = 0,                 //明细id
    var title: String? = null,                 //标题
    var icon: String? = null,                //标图
    var time: Long = 0,                     //时间  timestamp
    var count: String?,                    //数值
    var category: String? = null,            //分类
    var avatar_url: String? = null,           //头像
    var addon: Int? = null,
    val target_id: String? = null,
    var is_jump: Boolean = false,
    var mic_time_str: String? = null,
)
