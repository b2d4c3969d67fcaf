package app.util2

/***
 * dp 转 px
 */
val Number.dpToPx: Int
    get() {
        return DisplayUtils.dpToPx(this)
    }

/** dp 转 px，函数写法 */
fun Number.dpToPx(): Int = DisplayUtils.dpToPx(this)

/** dp 转 px，参数写法 */
@JvmName("dpToPxOf")
fun dpToPx(dpValue: Number): Int = DisplayUtils.dpToPx(dpValue)

/** The call form NumberExtKt.dpToPx(Float) that CircleProgressView's stroke reads, in pixels as a Float. */
object NumberExtKt {
    fun dpToPx(dpValue: Float): Float = DisplayUtils.dpToPx(dpValue).toFloat()
}
