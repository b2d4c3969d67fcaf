/*
 * Interface that a view implements so callers can set its avatar, wreath, medal suit, click
 * listener, visibility and background without knowing the view type.
 */
package live.effect

import android.view.View

interface EffectCallback {

    /**
     * Describes the wreath passed to setWreath. Only scene is non-nullable, so the name, URL and
     * placeholder may be absent.
     */
    data class WreathRes(
        var effectId: Int,
        var effectName :String?,
        var effectUrl : String?,
        var placeHolder :String?,
        var scene :String
    )

    /**
     * flag defaults to true when the caller omits it.
     */
    fun setAvatar(avatar: String?, flag: Boolean = true)

    fun setWreathVisible(visible: Int)

    fun setWreath(res: WreathRes)

    fun setMedalSuit(url: String?)

    fun setAvatarClickListener(listener: View.OnClickListener)

    fun setAvatarVisible(visible: Int)

    fun setBackground(res: Int)
}
