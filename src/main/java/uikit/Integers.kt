/*
 * Integer resource ids as static fields; read their values with Resources.getInteger.
 */
package uikit

import com.melnetia.jalralio.R

/** The uikit's integer resources (res/values/shared-base.xml). */
object Integers {
    @JvmField val tabDefaultTextSize: Int = R.integer.tabDefaultTextSize
    @JvmField val tabSelectedTextSize: Int = R.integer.tabSelectedTextSize
}
