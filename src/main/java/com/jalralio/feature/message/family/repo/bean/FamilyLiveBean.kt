/*
 * Holds a live entry's ID, nickname and avatar URL, all optional.
 */
package com.jalralio.feature.message.family.repo.bean

import androidx.annotation.Keep

@Keep
class FamilyLiveBean(
        var id: String? = null,
        var nickname: String? = null,
        var avatar_url: String? = null
)
