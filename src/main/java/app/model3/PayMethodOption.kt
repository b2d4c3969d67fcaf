package app.model3

import app.live.model.PayMethodBean

/**
 * A pay method offered, by name.
 */
data class PayMethodOption(val name: String, val bean: PayMethodBean)
