/*
 * Holds an h5_url and a has_new flag that starts as false.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
class Task : JsonBean() {
    var h5_url: String? = null
    var has_new = false
}
