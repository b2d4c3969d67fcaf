/*
 * Turns MemberApi responses into the ResourceRepository contract. Space info becomes an
 * ExclusiveSpaceBean, pages of posts become ExclusivePostBean lists, and isItemValid reports
 * whether deletePost succeeded. Paging uses a cursor: lastPostId is kept between searchItems
 * calls, reset when a new query starts, and moved to the last post id of each non-empty page, so
 * pages for one query must be requested in order. Missing fields are filled with empty strings,
 * zeros or empty lists, and a null or unsuccessful response gives null or an empty list.
 */
package app.member.repo

import app.community.ExclusivePostBean
import app.community.ExclusiveSpaceBean
import app.community.ExclusiveSpaceMember
import app.community.IncentiveBean
import app.community.PostImage
import app.community.PostMember2
import app.community.PostVideo
import app.community.RenewalBean
import app.community.SubscribeBean
import app.message.cache.TimeFormatter
import app.remote.source.ResourceRepository

class ExclusiveSpaceImp(private val api: MemberApi) : ResourceRepository {
    /**
     * Paging cursor sent with each post request; 0 means start from the beginning, and it is
     * shared by every query made on this instance.
     */
    private var lastPostId = 0

    override suspend fun getResource(id: String): ExclusiveSpaceBean? {
        val response = api.getExclusiveSpaceInfo(id).await()
        // A null response and a response without success both fall through to the null at the end.
        if (response != null && response.isSuccess) {
            val data = response.data
            // If the response succeeded but has no data, the safe call makes the result null as
            // well.
            return data?.run {ExclusiveSpaceBean(
                welcomeDesc = desc ?: "",
                subscriberCount = subscriber_count,
                postCount = post_count,
                subscriptionStatus = subscription_status,
                expireDate = expire_date ?: "",
                member = ExclusiveSpaceMember(
                    id = member?.id ?: "",
                    nickname = member?.nickname ?: "",
                    avatar = member?.avatar_url ?: "",
                    sex = member?.sex ?: 0,
                    age = member?.age ?: 0
                ),
                subscribe = subscribe?.run {SubscribeBean(title = title ?: "", desc = desc ?: "") },
                renewal = renewal?.run{RenewalBean(title = title ?: "", desc = desc ?: "", button = button ?: "")},
                incentive =
                    incentives?.run {
                        // Built only when incentives is present; otherwise incentive stays null.
                        IncentiveBean(
                            title = title ?: "",
                            desc = desc ?: "",
                            rewardDesc = reward_desc ?: "",
                            rewardDiamond = reward_diamond
                        )
                    }
            )}
        }
        return null
    }

    override suspend fun searchItems(
        query: String,
        pageSize: Int,
        isNewQuery: Boolean
    ): List<ExclusivePostBean> {
        // A new query must restart from cursor 0, or it would continue from the previous query's
        // last post.
        if (isNewQuery) {
           lastPostId = 0
        }
        val response = api.getPostList(query,pageSize, lastPostId).await()
        return if (response != null && response.isSuccess) {
            val responseList = response.data
            // An empty or missing page leaves the cursor unchanged, so the next call sends the
            // same cursor again.
            if(responseList != null && responseList.isNotEmpty()) {
                lastPostId = responseList.last().post_id
            }
            // created_at is multiplied by 1000 and passed as a string, so 1700 becomes "1700000".
            responseList?.map { item ->
                ExclusivePostBean(
                    postId = item.post_id,
                    createTime = TimeFormatter.formatRelativeTime(
                        (item.created_at * 1000).toString()
                    ),
                    member = PostMember2(
                        id = item.member?.id ?: "",
                        nickname = item.member?.nickname ?: "",
                        avatar = item.member?.avatar_url ?: "",
                        sex = item.member?.sex ?: 0,
                        age = item.member?.age ?: 0
                    ),
                    images = item.images?.map {
                        PostImage(it.height, it.width, it.url ?: "")
                    } ?: emptyList(),
                    video = item.video.run {
                        PostVideo(
                            height = this?.height ?: 0,
                            width = this?.width ?: 0,
                            url = this?.url ?: "",
                            imageUrl = this?.image_url ?: ""
                        )
                    },
                    showLock = item.lock_show == 1 ,
                    content = item.content ?: "",
                    isFaceAuth = item.member?.face_auth == 1,
                    effect = item.member?.effect
                )
            } ?: emptyList()
        } else emptyList()
       }

    /**
     * Sends deletePost for the id and returns true only for a non-null, successful response.
     */
    override suspend fun isItemValid(id: Int): Boolean {
        val response = api.deletePost(id).await()
        return response != null && response.isSuccess
    }
}
