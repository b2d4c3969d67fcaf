package app.ui.state2

/**
 * 详情页底部按钮
 */
data class BottomBtnState(
    val content:String,
    val leftDrawable:Int,
    val leftImgUrl:String? = "",
    val bg:Int,
    val contentDescription:String? = "",
    val onClick:()->Unit
)
