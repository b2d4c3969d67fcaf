package app.state2

/**
 * 实名认证
 */
data class RealNameAuthState(
    val require: Boolean = false
) {
}
