/*
 * Empty class with no fields; @Keep stops code shrinking from removing or renaming it.
 */
package com.jalralio.feature.live.room1v1.bean.even

import androidx.annotation.Keep

@Keep
class CallStartDurationEven {
}
