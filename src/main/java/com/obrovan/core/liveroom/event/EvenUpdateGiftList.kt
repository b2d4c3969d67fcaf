/*
 * An empty marker event that carries no data, and @Keep stops code shrinking from removing it.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
class EvenUpdateGiftList()  {
}
