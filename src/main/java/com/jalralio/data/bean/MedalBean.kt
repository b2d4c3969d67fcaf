/*
 * Medal entry: id defaults to zero, url and extra may be null; toString omits url.
 */
package com.jalralio.data.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
data class MedalBean(var id: Int = 0, var url: String? = null, var extra: MedalExtraBean? = null) : JsonBean() {

    override fun toString(): String {
        return "MedalBean(id:$id,extra:$extra)"
    }

}
