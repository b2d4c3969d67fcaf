package app.risk

import app.risklog.RiskLogger

/**
 * Single access point for the RiskLogger used by RiskSdk.
 */
object RiskLogHolder {
    val logger = RiskLogger
}
