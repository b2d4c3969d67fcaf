/*
 * An icon and text label for a live room, built on JsonBean.
 */
package com.jalralio.feature.live.api.bean

import json.JsonBean

data class LiveLabel(
        val icon: String? = null,
        val content: String? = null
) : JsonBean()
