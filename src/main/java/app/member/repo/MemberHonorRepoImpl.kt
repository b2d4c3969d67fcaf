/*
 * Fetches a member's honor and gift data through MemberApi.getMemberHonorInfo, run synchronously
 * with execute(), and converts it into a MemberHonorState. Both walls become fixed-size slot
 * lists, so callers get the same number of items whatever the server returns. Every failure path
 * collapses into Empty.
 */
package app.member.repo

import app.community.MemberHonorBean
import app.community.MemberHonorItem
import app.community.MemberHonorState
import app.community.MemberHonorWallBean

class MemberHonorRepoImpl(
    private val api: MemberApi,
) :PrivilegeInfoRepo {

    override suspend fun getPrivilegeInfo(targetId: String): MemberHonorState {
        api.getMemberHonorInfo(targetId).execute()?.let { result ->
            if (result.isOk && result.body != null) {
                result.body?.let { data ->
                    data.honor_medal_wall?.recent_list?.size
                    // The honor wall is null when honor_medal_wall is absent; otherwise it always
                    // has 6 items. With 2 recent entries, indices 2 to 5 come back null from
                    // getOrNull and become MemberHonorItem(0, "", ""), and entries past the sixth
                    // are dropped.
                    val wall = data.honor_medal_wall?.let {
                        MemberHonorWallBean(it.collect_count,
                            List(6){ index ->
                                it.recent_list?.getOrNull(index).let { item ->
                                    MemberHonorItem(item?.id ?: 0,
                                        item?.icon ?: "",
                                        name = item?.name ?: ""
                                    )
                                }
                            }
                        )
                    }
                    // Unlike the honor wall, the gift wall is built even when gift_wall is null,
                    // giving count 0 and 4 placeholder items.
                    val giftWall = data.gift_wall.let {
                        MemberHonorWallBean(it?.collect_count ?: 0,
                            List(4){ index ->
                                it?.recent_list?.getOrNull(index).let { item ->
                                    MemberHonorItem(item?.id ?: 0,
                                        item?.icon ?: "",
                                        name = item?.name ?: ""
                                    )
                                }
                            }
                        )
                    }
                    return MemberHonorState.Success(MemberHonorBean(
                        wall,
                        giftWall)
                    )
                }
            }
        }
        // Reached on a null execute() result, a non-ok result or a null body.
        return MemberHonorState.Empty
    }
}
