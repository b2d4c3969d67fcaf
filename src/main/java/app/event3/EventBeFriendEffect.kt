/*
 * Event carrying optional befriend effect data plus an optional source string.
 */
package app.event3

import com.obrovan.data.message.bean.BeFriendEffectData

data class EventBeFriendEffect(val effectData: BeFriendEffectData? = null, val source: String? = null)
