/*
 * Declares a suspending check on phone, type, areaPhone and code that answers true or false.
 */
package datasource

interface BooleanDataSource {
    suspend fun check(phone: String, type: Int, areaPhone: String, code: String): Boolean
}
