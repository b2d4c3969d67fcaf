/*
 * Suspending contract for loading a gold bean transfer order by id, confirming it, and appealing
 * it.
 */
package message.detail.repo

import app.pelvato.TransferResult

interface GoldBeanTransferInfoRepo
{
    suspend fun getGoldBeanTransferInfo(
        orderId: Int
    ): TransferResult
    
    suspend fun userConfirm(orderId: Int): Boolean
    
    suspend fun submitAppeal(orderId: Int, reason: String): Boolean
}
