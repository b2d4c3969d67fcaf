/*
 * Transfer outcome: Empty carries nothing, and Success wraps an order that may be null.
 */
package app.pelvato

sealed class TransferResult {
    object Empty: TransferResult()
    data class Success(val data: GoldBeanTransferOrderBean?): TransferResult()
}
