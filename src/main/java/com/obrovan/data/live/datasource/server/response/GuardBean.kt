/*
 * Mutable guard record that pairs two gift image URLs with integer gift ids, suffixed 4 and 7,
 * plus a nullable target id.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * 守护
 *
 */
@Keep
class GuardBean {
    var video_gift_img_4: String? = null
    var video_gift_id_4 = 0
    var video_gift_img_7: String? = null
    var video_gift_id_7 = 0
    var target_id: String? = null
    /**
     * Renders all five fields by name.
     */
    override fun toString(): String {
        return "GuardBean(video_gift_img_4=$video_gift_img_4, video_gift_id_4=$video_gift_id_4, video_gift_img_7=$video_gift_img_7, video_gift_id_7=$video_gift_id_7, target_id=$target_id)"
    }
}
