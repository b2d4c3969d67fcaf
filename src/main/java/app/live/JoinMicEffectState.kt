/*
 * Holds a mic-join effect's display time, defaulting to 3000, plus optional effect and mic ids.
 */
package app.live

data class JoinMicEffectState(
    var displayTime: Long = 3000,
    val effectId:String? = null,
    val micId: Int = 0,
)
