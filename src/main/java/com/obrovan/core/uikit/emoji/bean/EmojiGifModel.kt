/*
 * JSON model for one page of GIF emoji results: owner and name fields, a type starting at 1, the
 * EmojiGif list and the pagination counters.
 */
package com.obrovan.core.uikit.emoji.bean

import java.util.ArrayList

import json.JsonBean

/**
 *  表情实体类
 */
class EmojiGifModel : JsonBean() {

    var member_id : String ? = null
    var name :String ? = null
    var type = 1
    var age = 0
    var pagination: Pagination ? = null
    var data : ArrayList<EmojiGif> ?= null


    class Pagination : JsonBean() {
        var count: Int = 0
        var offset: Int = 0
        var totalCount: Int = 0
        var totalPage: Int = 0
    }


}
