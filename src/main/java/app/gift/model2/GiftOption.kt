/*
 * Mutable event payload with nullable title, subtitle, count and icon URL.
 */
package app.gift.model2

import app.base.BaseEvent

class GiftOption (
    var title:String? = "",
    var subtitle:String? = "",
    var count:Int? = -1,
    var iconUrl:String? = ""

):BaseEvent()
