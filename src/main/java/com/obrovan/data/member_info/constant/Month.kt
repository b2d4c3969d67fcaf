package com.obrovan.data.member_info.constant

/**
 * The months as the birthday pickers show them: value is the month number (1 to 12), displayName the shown name.
 */
enum class Month(val value: Int, val displayName: String) {
    enero(1, "Enero"),
    febrero(2, "Febrero"),
    marzo(3, "Marzo"),
    abril(4, "Abril"),
    mayo(5, "Mayo"),
    junio(6, "Junio"),
    julio(7, "Julio"),
    agosto(8, "Agosto"),
    septiembre(9, "Septiembre"),
    octubre(10, "Octubre"),
    noviembre(11, "Noviembre"),
    diciembre(12, "Diciembre");

    companion object {
        /** The month with this number ("01" or "1" alike), or null when there is none. */
        @JvmStatic
        fun fromValue(value: String): Month? = value.toIntOrNull()?.let { n -> entries.firstOrNull { it.value == n } }

        /** The shown name of the month with this number, or the number itself when there is none. */
        @JvmStatic
        fun nameOf(value: Int): String = entries.firstOrNull { it.value == value }?.displayName ?: value.toString()

        @JvmStatic
        fun idToName(value: Int): String = nameOf(value)
    }
}
