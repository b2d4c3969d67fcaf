package analytics

/**
 * 跟踪接口
 */
interface Tracker {

    /**
     * 使用键值对记录特定事件，记录时间为当前时间
     *
     * @param eventName 事件名称（必须）、不能为null。
     * @param map 属性参数
     */
    fun <T> trackMap(eventName: String, map: Map<String, T?>?) {
        // Stamps the current time and passes no header, so implementations must accept a null
        // header.
        trackAt(eventName, System.currentTimeMillis(), null, map)
    }

    /**
     * 在指定时间记录事件
     *
     * @param eventName 事件名称（必须）、不能为null。
     * @param recordTime 事件记录时间
     * @param header 头部参数
     * @param props 属性参数。
     */
    fun <T> trackAt(
        eventName: String,
        recordTime: Long,
        header: Map<String, String>?,
        props: Map<String, T?>?)

    /**
     * 记录事件，属性通过 lambda 表达式构建
     *
     * @param eventName 事件名称（必须）、不能为null。
     * @param init 埋点属性、lambda 表达式的形式
     */
    /** [trackMap] in the call form `track(eventName, map)`. */
    fun <T> track(eventName: String, map: Map<String, T?>?) {
        trackMap(eventName, map)
    }

    fun track(eventName: String, init: HashMap<String, Any>.() -> Unit) {
        // Builds a fresh map per call, e.g. track("x") { put("k", 1) } sends {k=1}.
        trackMap(eventName, HashMap<String, Any>().apply(init))
    }
}
