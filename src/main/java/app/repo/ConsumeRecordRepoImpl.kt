/*
 * Fetches one page of consume records from ConsumeRecordApi and maps each server item to a
 * ConsumeRecord. Null text fields become empty strings, and the count's sign picks the signed text
 * and the color. A failed or null response becomes ConsumeResult.Error carrying the server
 * message, or an empty string when there is none.
 */
package app.repo

import android.graphics.Color
import repo2.ConsumeRecordApi
import app.live.model.ConsumeRecord
import app.live.model.ConsumeResult
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType

class ConsumeRecordRepoImpl(private val serverDataSource: ConsumeRecordApi) : ConsumeRecordRepo {
    private val incomeColor = Color.parseColor("#FF00BF7F")
    private val expenseColor = Color.parseColor("#FFFFAA00")

    override suspend fun getConsumeRecord(dataType: ConsumeDataType, index: Int, pageSize: Int): ConsumeResult {
        val resp = serverDataSource.getConsumeRecord(dataType.type, index, detailId = pageSize).await()
        // A null response or a first component other than true counts as failure; a null item list
        // yields an empty Loaded result.
        return if (resp?.component1() == true) {
            ConsumeResult.Loaded(resp.component2()?.map {
                // Positive amounts get a leading plus sign
                val fmtCount = it.count?.let { c ->
                    val tmp = c.toIntOrNull()
                    // Example: "5" becomes "+5", while "-3", "0", "+5" and non-integer text stay
                    // unchanged; a null count becomes "0".
                    if (tmp != null && tmp > 0 && !c.startsWith("+")) {
                        "+$c"
                    } else c
                } ?: "0"
                val addSec = if (!it.mic_time_str.isNullOrEmpty()) "（${it.mic_time_str}）" else ""
                ConsumeRecord(
                    it.detail_id,
                    it.title ?: "",
                    it.icon ?: "",
                    it.time,
                    fmtCount,
                    dataType,
                    it.avatar_url ?: "",
                    if (it.count?.toIntOrNull()?.let { c -> c < 0 } == true) expenseColor else incomeColor,
                    it.addon ?: 0,
                    incomeColor,
                    it.target_id ?: "",
                    it.is_jump,
                    addSec
                )
            } ?: listOf())
        } else ConsumeResult.Error(
            message = resp?.message ?: ""
        )
    }
}
