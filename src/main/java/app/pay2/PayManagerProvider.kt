/*
 * Factory contract that builds a PayManager for a requested class, possibly null, and releases
 * what it holds.
 */
package app.pay2

interface PayManagerProvider {
    fun <T : PayManager> createManager(managerClass: Class<T>): PayManager?

    fun release()
}
