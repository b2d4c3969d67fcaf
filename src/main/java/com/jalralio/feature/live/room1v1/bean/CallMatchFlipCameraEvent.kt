/*
 * Holds no data, so only its type matters; @Keep protects it from shrinking.
 */
package com.jalralio.feature.live.room1v1.bean

import androidx.annotation.Keep

@Keep
class CallMatchFlipCameraEvent {

}
