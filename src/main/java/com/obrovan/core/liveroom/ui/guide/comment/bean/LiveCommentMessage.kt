/*
 * JSON bean for a comment request: the member being commented on, the invite id and reason codes.
 */
package com.obrovan.core.liveroom.ui.guide.comment.bean

import json.JsonBean

class LiveCommentMessage : JsonBean(){
    companion object {
        private val serialVersionUID = 1L
    }
    // 被评论的人的信息
    var member: LiveCommontMember? = null
    // 邀约单id
    var invite_id: String = ""
    // 原因code
    var reasons:ArrayList<String>? = null
    class LiveCommontMember : JsonBean(){
        var id: String = ""
        var nickname: String = ""
        var avatar_url: String = ""

    }
}
