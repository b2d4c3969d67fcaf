/*
 * JSON model for a download response: a count plus a list of tabs, each with an icon, id, name and
 * url.
 */
package com.obrovan.core.uikit.emoji.bean

import json.JsonBean

class EmojiDownloadRes : JsonBean() {
    var count:Int = 0
    var resUrlList:List<EmojiTab> ? = null
    
    class EmojiTab : JsonBean(){
        var icon:String ? = null
        var id:String ? = null
        var name : String ?= ""
        var url:String ? = null
    }
    
}
