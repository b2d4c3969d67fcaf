/*
 * Header label plus a percent that defaults to 0 when unset.
 */
package com.jalralio.feature.live.presenter.task.bean

import androidx.annotation.Keep

@Keep
class LivePresenterTaskUser {
    // 主播清单 标题
    var label: String? = null

    var percent = 0f
}
