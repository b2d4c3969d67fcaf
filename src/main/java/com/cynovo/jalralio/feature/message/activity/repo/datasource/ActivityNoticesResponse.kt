/*
 * Wraps the notice entry list; @Keep preserves the names against code shrinking.
 */
package com.cynovo.jalralio.feature.message.activity.repo.datasource

import androidx.annotation.Keep

@Keep
class ActivityNoticesResponse {
    var list:List<ActivityNoticeInfoResp>? = null
}
