package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * It is empty but must stay Serializable, because Serializable CpSeatMember holds one and
 * serializing a non-null effect would otherwise fail.
 */
@Keep
class CpSeatEffect : Serializable
