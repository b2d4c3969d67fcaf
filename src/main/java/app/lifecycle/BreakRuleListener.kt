package app.lifecycle

/**
 * Told whether the RTC channel is currently banned for breaking the rules.
 */
fun interface BreakRuleListener {
    fun onBreakRuleChanged(isBreakRule: Boolean)
}
