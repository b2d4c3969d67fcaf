package app.chat.bean

data class MemberLiveStatus(

    val liveId: String,

    val roomId: String,

    val desc: String,

    val status: Int,

    val mode: Int,

    val recomId: String
) {
    val isLive: Boolean
        get() = status == 1
}
