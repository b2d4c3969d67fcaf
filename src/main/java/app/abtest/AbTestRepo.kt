/*
 * Declares the suspending source of A/B experiment group assignments.
 */
package app.abtest

import app.ab.AbGroup

interface AbTestRepo {
    suspend fun getAbList(): List<AbGroup>
}
