/*
 * Makes 32-character UUID strings without dashes; uuid is fixed once, when the object initializes.
 */
package utils

import java.util.UUID

object UuidHelper {
    val uuid = generateUuid()

    /**
     * 生成不带"-"的UUID
     */
    fun generateUuid(): String {
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("-", "")
    }
}
