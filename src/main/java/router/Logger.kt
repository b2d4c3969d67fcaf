package router

/**
 * One method per level (d, e, i, v, w), each given a tag and a message.
 */
interface Logger {
    fun d(TAG: String, msg: String)
    fun e(TAG: String, msg: String)
    fun i(TAG: String, msg: String)
    fun v(TAG: String, msg: String)
    fun w(TAG: String, msg: String)
}
