/*
 * JSON bean holding satisfied and unsatisfied comment tag lists, each tag a numeric code plus its
 * content.
 */
package com.obrovan.core.liveroom.ui.guide.comment.bean

import json.JsonBean

class LiveCommentTitleTag : JsonBean(){
    // 正向标签
    var satisfyarrs: List<LiveCommentTag>? = null
    // 负向标签
    var unsatisfyarrs: List<LiveCommentTag>? = null
    class LiveCommentTag : JsonBean(){
        var commentcode: Int = 0
        var commentcontent: String = ""

    }
}
