/*
 * Loads pages of gold bean detail records from MemberApi and maps them to GoldBeanRecord items
 * with formatted times. The offset field is a cursor taken from the last record's detail_id, so
 * consecutive calls continue from the previous page until reload resets it to 0.
 */
package app.member.repo2

import com.jalralio.member_mine.repo.GoldBeanRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoldBeanRecordRepoImpl(
    private val api: MemberApi
) : ConfigRepo {
    /**
     * Built once, on the first getDateFormat call, using the default locale and minute precision.
     */
    private val dateFormat = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    private var offset = 0

    fun getDateFormat(): SimpleDateFormat = dateFormat.value
    override suspend fun getGoldBeanRecord(reload: Boolean): GoldBeanRecordState {
        if (reload) {
            offset = 0
        }
        val resp = api.getGoldBeanDetail(offset).execute()
        // A failed response or one with no data is reported as Success with no records rather than
        // as an error, and the cursor stays where it was.
        if (resp?.isSuccess() != true || resp.data == null){
            return GoldBeanRecordState.Success(emptyList())
        }
        // The paging offset only advances when the page has records
        if (!resp.data?.list.isNullOrEmpty()) {
            // For example, a page ending in detail_id 812 makes the next request use offset 812.
            offset = resp.data?.list?.lastOrNull()?.detail_id ?: 0
        }
        return GoldBeanRecordState.Success(
            resp.data?.list?.map {
                // The time is in seconds, so 60 becomes Date(60,000 ms).
                GoldBeanRecord(
                    it.detail_id,
                    it.title ?: "",
                    getDateFormat().format(Date(it.time * 1000L)),
                    it.count,
                    it.avatar_url ?: ""
                )
            }?: emptyList()
        )
    }
}
