/*
 * View-task settings hold a single integer switch, which is zero by default.
 */
package com.obrovan.core.liveroom.config

import json.JsonBean

class ViewTaskSetting : JsonBean() {
    var switch: Int = 0
}
