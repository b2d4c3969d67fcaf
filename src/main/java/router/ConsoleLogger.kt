/*
 * Implements Logger by printing to standard output with the level letter, the tag and a
 * [core-router] marker; for example, d("Nav", "open") prints D/Nav: [core-router] open.
 */
package router

class ConsoleLogger : Logger {
    override fun d(TAG: String, msg: String) {
        println("D/$TAG: [core-router] $msg")
    }

    override fun e(TAG: String, msg: String) {
        println("E/$TAG: [core-router] $msg")
    }

    override fun i(TAG: String, msg: String) {
        println("I/$TAG: [core-router] $msg")
    }

    override fun v(TAG: String, msg: String) {
        println("V/$TAG: [core-router] $msg")
    }

    override fun w(TAG: String, msg: String) {
        println("W/$TAG: [core-router] $msg")
    }
}
