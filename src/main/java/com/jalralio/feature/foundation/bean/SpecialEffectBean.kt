/*
 * Holds a gift id with static and dynamic effect strings; each field defaults to null.
 */
package com.jalralio.feature.foundation.bean

import json.JsonBean

class SpecialEffectBean:JsonBean() {
    var gift_id: Int? = null
    var static: String? = null
    var dynamic: String? = null

}
