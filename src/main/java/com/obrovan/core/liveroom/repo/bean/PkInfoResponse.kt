/*
 * A Keep-annotated mutable holder for PK state: free gift details, H5 url, PK type, ranking,
 * remaining duration, in-PK flag and group info.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
class PkInfoResponse {
    var free_gift_id: String? = null
    var free_gift_duration = 0
    var has_get_free_gift = false
    var h5_url: String? = null
    var pk_type: String? = null
    var pk_rank: List<PkRank>? = null
    var remaining_pk_duration: Long = 0
    var is_in_pk = false
    var pk_group_info: PkGroupInfoResp? = null
}
