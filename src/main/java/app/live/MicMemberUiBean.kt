package app.live

/**
 * showFlirt is the only mutable field; changing it alters equals and hashCode.
 */
data class MicMemberUiBean(
    val id:String? = null,
    val avatar:String? = null,
    val nickname:String? = null,
    val age:Int = 0,
    val micResId: Int = 0,
    val avatarSvgaId: Int? = null,
    val avatarSvgaName: String? = null,
    val avatarSvgaUrl: String? = null,
    val avatarSvgaImg: String? = null,
    val showAutoInviteBt: Boolean = false,
    val payMicIcon: String? = null,
    var showFlirt: Boolean = false
)
