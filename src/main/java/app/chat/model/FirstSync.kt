/*
 * Record whose constructor gives id "1" and first 1 when arguments are omitted.
 */
package app.chat.model

data class FirstSync(
    val id: String = "1",
    val first: Int = 1
)
