/*
 * Family home page load state: loading, failed with a message, or loaded.
 */
package app.result

import family.FamilyHomePage

sealed class DataResult {
    class DataError(val message: String) : DataResult()
    object DataLoading : DataResult()
    class DataSuccess(val data: FamilyHomePage) : DataResult()
}
