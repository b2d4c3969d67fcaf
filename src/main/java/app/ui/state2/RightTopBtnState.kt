/*
 * Holds the header's right button state, chosen by an int type.
 */
package app.ui.state2

/**
 * 头部右侧按钮
 */
data class RightTopBtnState(
    val type: Int                   //类型
){
    companion object{
        /**
         * These are plain vals, not const, holding 0 and 1.
         */
        val TYPE_FIRST = 0
        val TYPE_SECOND = 1
    }
}
