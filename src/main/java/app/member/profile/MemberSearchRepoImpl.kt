/*
 * Searches members by id and nickname. Each hit becomes a MemberState that carries a medal list
 * built from its "medals" effect entries. On success it returns a MemberSearchState holding the
 * list with state 2. Otherwise it returns the response error with state 3.
 */
package app.member.profile

import com.cynovo.jalralio.data.relation.constant.RelationType
import com.jalralio.data.bean.MedalBean
import com.jalralio.data.bean.MedalExtraBean
import gift.res.GiftResRepository
import app.ui.state2.MemberSearchState
import app.ui.state2.MemberState
import text.isNullOrEmpty

class MemberSearchRepoImpl(private val api: MemberApi) : ReportRepository {

    private val tag = MemberSearchRepoImpl::class.java.simpleName

    override suspend fun searchMember(id: String, nickName: String): MemberSearchState {
        val result = ArrayList<MemberState>()
        val resp = api.searchMembers(id, nickName).await()
        // A null response fails this check, so it reaches the error branch with a null error.
        if (resp?.isSuccessful == true) {
            val temp = resp.data
            temp?.list?.forEach { item ->
                val medals = ArrayList<MedalBean>()
                val effects = item.effect
                val medalItem = effects?.get("medals")
                // A medal is kept only when GiftResRepository gives a non-empty image for its id,
                // so the list can be shorter than the effect entries.
                medalItem?.forEach { effectItem ->
                    val bitmapUrl = GiftResRepository.getGiftImage(effectItem.id.toString())
                    if (bitmapUrl != null && !bitmapUrl.isNullOrEmpty()) {
                        medals.add(
                            MedalBean(
                                url = bitmapUrl, extra = MedalExtraBean(
                                    effectItem.optInt("count"),
                                    effectItem.optString("schema")
                                )
                            )
                        )
                    }
                }
                result.add(
                    MemberState(
                        item.member, item.live_status, item.tags,
                        medals, item.conversation_id,
                        RelationType.fromValue(item.relation_type.orEmpty())
                    )
                )
            }
            return MemberSearchState(data = result, state = 2)
        }
        return MemberSearchState(error = resp?.error, state = 3)
    }
}
