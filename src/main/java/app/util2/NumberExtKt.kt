package app.util2

/***
 * dp 转 px
 */
val Number.dpToPx: Int
    get() {
        return DisplayUtils.dpToPx(this)
    }
