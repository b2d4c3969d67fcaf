/*
 * Describes one room gift by its id, name, icon URL, content text and integer price.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class RoomGift : JsonBean()  {
    var content:String? = null
    var gift_id:Int = 0
    var name:String? = null
    var icon_url:String? = null
    var price:Int = 0
}
