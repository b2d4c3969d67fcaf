/*
 * Response holder pairing a post author's avatar URL with its moment.
 */
package com.jalralio.feature.moment.rank.repo.resp

import androidx.annotation.Keep

@Keep
class PostInfo {
    var avatar_url: String? = null
    var moment: MomentInfo? = null
}
