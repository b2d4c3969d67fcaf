/*
 * Push payload carrying only a moment id, read from moment_id.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class PushBeanMomentDetail {

    @JsonName("moment_id")
    var momentId: String? = null
}
