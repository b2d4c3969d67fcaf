/*
 * Singleton object that exposes RiskLog through its api property.
 */
package app.wallet.ref

import app.risk.RiskLog

object ApiHolder {
    val api = RiskLog
}
