/*
 * Models a record load as Loading or as Success with its record list.
 */
package app.member.repo2

import com.jalralio.member_mine.repo.GoldBeanRecord

sealed class GoldBeanRecordState {
    data object Loading : GoldBeanRecordState()
    data class Success(val data: List<GoldBeanRecord>) : GoldBeanRecordState()
}
