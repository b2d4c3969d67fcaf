/*
 * Describes one gift panel tab: its label, key, fragment class, position and flags, plus a mutable
 * fragment slot that defaults to null.
 */
package app.gift.model

import androidx.fragment.app.Fragment

data class GiftTabModel(
    val tabName: String,
    val key: String,
    val panelFragmentClass: Class<out Fragment>,
    val index: Int,
    var fragment: Fragment? = null,
    //是否支持多选
    val supportMulti: Boolean = true,
    val eventName: String? = null,
    val showWealthLevel: Boolean = false
)
