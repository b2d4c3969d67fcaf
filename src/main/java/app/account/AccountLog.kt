/*
 * Re-exposes the account manager's logger through a separate object for shared use.
 */
package app.account

object AccountLog {
    val logger = AccountManager.logger
}
