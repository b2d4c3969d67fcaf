/*
 * Holds only the CP room notice lines, null until set.
 */
package com.obrovan.core.liveroom.config

import java.util.ArrayList
import json.JsonBean

class CpRoomConfig : JsonBean() {

    var cp_room_notice: ArrayList<String>? = null//公告
}
