package app.ui.state2

/**
 * 关系按钮
 */
data class RelationBtnState (
    val content:String , //按钮内容
    val contentDescription:String? = "",//无障碍文本
    val color:String,                                     //按钮文字颜色
    val bgRes:Int,                                        //背景
    val iconRes:Int = 0,              //Icon
    val followState :Boolean = false,                          //follow状态
    val onClick:(()-> Unit)?= null //action
)
