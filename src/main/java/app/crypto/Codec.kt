/*
 * Abstract contract for a reversible string transform with encode and decode.
 */
package app.crypto

abstract class Codec {
    abstract fun encode(text: String): String

    abstract fun decode(code: String): String
}
