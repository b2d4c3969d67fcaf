/*
 * Wraps an EffectRequest and its display time, plus a mutable retry count, tag and extra data that
 * default to 0, 0 and null.
 */
package live.effect.state

import effect.EffectRequest

data class SlideEffectState(
    val request: EffectRequest,
    val displayTime: Long,
    var retryCount: Int = 0,
    var tag: Int = 0,
    var extraData: Any? = null,
)
