/*
 * Holds a list of PostUserInfo entries under tops, empty by default.
 */
package com.jalralio.feature.moment.display.bean

import json.JsonBean

data class PostEnterInfo(
    val tops: List<PostUserInfo> = emptyList()
) : JsonBean()
