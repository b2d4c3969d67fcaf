/*
 * Holds an optional list of AppActivityBean entries under the field name popup_list, null when
 * absent.
 */
package com.pelvinix.jalralio.feature.home.recommend.api

import androidx.annotation.Keep

import com.jalralio.feature.foundation.bean.AppActivityBean

/**
 *  DialogAA活动配置
 */
@Keep
class AppActivityDialogBean{

    var popup_list : List<AppActivityBean> ?= null
}
