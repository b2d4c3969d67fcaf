/*
 * Extra medal data: count defaults to zero, schema and type may be null; toString omits type.
 */
package com.jalralio.data.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
data class MedalExtraBean(var count: Int = 0, var schema: String? = null, var type: String? = null) : JsonBean() {

    override fun toString(): String {
        return "ExtraBean(count:$count,schema:$schema)"
    }

}
