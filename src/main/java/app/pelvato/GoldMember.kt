package app.pelvato

/**
 * One party of a gold-bean transfer order.
 */
data class GoldMember(
    val id: String,
    val name: String,
    val avatar: String,
)
