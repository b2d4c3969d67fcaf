/*
 * Provides an ID check, isValidId, that returns true for any string.
 */
package util

object IdChecker {
    fun isValidId(id: String): Boolean = true
}
