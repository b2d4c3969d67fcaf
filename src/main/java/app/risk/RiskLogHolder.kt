/*
 * Exposes the RiskLog object under a property named logger.
 */
package app.risk


object RiskLogHolder {
    val logger = RiskLog
}
