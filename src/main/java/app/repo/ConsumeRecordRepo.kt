/*
 * Declares a suspending, paged fetch of consume records for one data type, returning a
 * ConsumeResult.
 */
package app.repo

import app.live.model.ConsumeResult
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType

interface ConsumeRecordRepo {

    suspend fun getConsumeRecord(dataType: ConsumeDataType, index: Int, pageSize: Int): ConsumeResult
}
