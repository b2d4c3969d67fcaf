/*
 * Response holder for a moment, carrying only its numeric id.
 */
package com.jalralio.feature.moment.rank.repo.resp

import androidx.annotation.Keep
import json.JsonName

@Keep
class MomentInfo {
    @JsonName("moment_id")
    var momentId: Int? = null
}
