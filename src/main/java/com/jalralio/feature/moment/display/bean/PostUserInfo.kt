/*
 * Carries an id, an avatar URL and a nickname, each nullable and defaulting to null.
 */
package com.jalralio.feature.moment.display.bean

import json.JsonBean

data class PostUserInfo(
    val id: String? = null,
    val avatar_url: String? = null,
    val nickname: String? = null
) : JsonBean()
