package live.effect

internal interface EffectCallback {

    data class WreathRes(
        var effectId: Int,
        var effectName :String?,
        var effectUrl : String?,
        var placeHolder :String?,
        var scene :String
    )

    /**
     * Callers may omit flag; it then defaults to true.
     */
    fun setAvatar(avatar: String, flag: Boolean = true)
}
