package app.model3

/**
 * Which pay method is chosen: still loading, one selected, none selected, or none available (with why).
 */
sealed class PayMethodChoice {
    object Loading : PayMethodChoice()
    class Selected(val option: PayMethodOption) : PayMethodChoice()
    class Unavailable(val message: String) : PayMethodChoice()
}
