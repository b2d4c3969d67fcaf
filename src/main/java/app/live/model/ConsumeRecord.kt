/*
 * Holds one consumption entry (title, amount, type, ranking, call length, member) and supplies a
 * DiffUtil callback for comparing old and new lists of these records.
 */
package app.live.model

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType

class ConsumeRecord(
    val id: Int,
    val title: String,
    val titleIconUrl: String,
    val timestamp: Long,
    val count: String,
    val type: ConsumeDataType,
    val avatarUrl: String,
    val rank: Int,
    val minutes: Int,
    val seconds: Int,
    val memberId: String,
    val video: Boolean,
    val callDuration: String
) {
    companion object {
        /**
         * ConsumeRecord is a plain class rather than a data class, so == compares references: only
         * the same instance counts as the same item with the same contents, and a newly built
         * record with equal fields is treated as a different item.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ConsumeRecord> = object : DiffUtil.ItemCallback<ConsumeRecord>() {
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(oldItem: ConsumeRecord, newItem: ConsumeRecord): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: ConsumeRecord, newItem: ConsumeRecord): Boolean = oldItem == newItem
        }
    }
}
