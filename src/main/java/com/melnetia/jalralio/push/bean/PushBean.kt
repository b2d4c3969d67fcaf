/*
 * Holder for a push payload whose fields are mapped by JsonName from fcm_-prefixed JSON keys, plus
 * ttl and notify_id. All fields are mutable strings, and most are null by default.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class PushBean {

    @JsonName("fcm_title")
    var title: String? = null

    @JsonName("fcm_body")
    var body: String? = null

    @JsonName("fcm_action_type")
    var actionType: String? = null

    @JsonName("fcm_group_name")
    var groupName: String? = null

    @JsonName("fcm_action_content")
    var actionContent: String? = null

    @JsonName("fcm_img_url")
    var imgUrl: String? = null

    /**
     * Unlike the other fields, this one is non-null and defaults to "0".
     */
    @JsonName("fcm_msg_id")
    var notifyId: String = "0"

    @JsonName("fcm_clean_msg_id")
    var clearNotifyIds: String? = null

    @JsonName("ttl")
    var timeoutAfter: String? = "0"


    @JsonName("notify_id")
    var notificationId: String? = null
}
