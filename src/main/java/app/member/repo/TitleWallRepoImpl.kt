/*
 * Fetches a member's reward list and builds a TitleWall from it. Each reward's timestamp, given in
 * seconds, is shown as an MM/dd/yyyy date. A null response, an unsuccessful response or missing
 * data returns null. Missing strings become empty, and a missing list becomes an empty one.
 */
package app.member.repo

import app.community.TitleWall
import app.community.TitleWallItem2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TitleWallRepoImpl(

    private val api: MemberApi
) : UserInfoRepo {

    override suspend fun getUserInfo(memberId : String): TitleWall? {

        val response = api.getRewardList(memberId).await()

        if (response != null && response.isSuccess()) {

            val data = response.data() ?: return null

            return TitleWall(
                titleCount = data.reward_count,
                memberId = data.member?.id ?: "",
                memberNickname = data.member?.nickname ?: "",
                memberAvatarUrl = data.member?.avatar_url ?: "",
                ruleUrl = data.rule_url ?: "",
                titleList = data.list?.map {

                    // reward_timestamp is in seconds
                    val date = Date(it.reward_timestamp * 1000)

                    // The output depends on the default locale and time zone, so the same
                    // timestamp can show a different day on other devices.
                    val format = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val time = format.format(date)
                    TitleWallItem2(
                        id = it.id,
                        name = it.name ?: "",
                        icon = it.icon ?: "",
                        rewardTimes = time,
                        expireTimes = it.expire_times ?: ""
                    )

                } ?: listOf()

            )
        } else {
            return null
        }


    }
}
