/*
 * Callback that receives a type string and a value string, and may throw.
 */
package callback4

/**
 *
 * Desc: 2个字符串的传递

 */
fun interface StringPairCallback {
    @Throws(Exception::class)
    fun handle(type: String, value: String)
}
