/*
 * Wraps the list of PK duration entries; the list defaults to null.
 */
package com.jalralio.feature.live.game.repo.bean

import androidx.annotation.Keep

@Keep
class PkSettingResponse {
    var pk_duration: List<PkDurationResponse>? = null
}
