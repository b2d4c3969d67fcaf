/*
 * Carries the account, token and app key for an IM login; all three default to null.
 */
package com.obrovan.core.im.common.bean

import json.JsonBean

class ImLoginBean(var account: String? =null,
                  var token: String? = null,
                  var appKey: String? = null) : JsonBean() {
    /**
     * A null field appears as the text null in the output.
     */
    override fun toString(): String {
        return "{account: $account, token: $token, appKey: $appKey}"
    }


}
