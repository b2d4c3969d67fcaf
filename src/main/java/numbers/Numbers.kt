package numbers

/** [value], but no more than [limit] (a MeasureSpec.AT_MOST bound). */
fun atMost(value: Int, limit: Int): Int = minOf(value, limit)
