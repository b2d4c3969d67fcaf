/*
 * PK fetch outcome: the loaded info bean or an error message.
 */
package live.pk

sealed class PkResult {
    class PkSuccess(val data: PkInfoBean) : PkResult()

    class PkError(val message: String) : PkResult()
}
