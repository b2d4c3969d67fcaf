package app.member.repo2

import log.Logger as LoggerFactory
import member.model.InviteTaskBean
import member.model.MonthsTaskBean
import member.model.MyInviteBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pages invites from MemberApi in two phases, unexpired first and then expired, keeping page
 * counters and flags between calls so each non-refresh call continues where the last one stopped.
 */
class InviteUserRepoImp(val api: MemberApi) : MemberInviteRepo {
    private val tag = InviteUserRepoImp::class.java.simpleName
    /**
     * Page size the server is expected to use; a page shorter than this is read as the end of its
     * phase.
     */
    private val pageSize = 40
    private var unexpiredPage = 1
    /**
     * Starts at 0 because getExpiredData pre-increments, so its first request asks for page 1.
     */
    private var expiredPage = 0
    /**
     * These flags steer the phase switch: hasMoreUnexpiredData set to true lets expired pages
     * load, and hasExpiredData set to true stops unexpired loading.
     */
    private var hasUnexpiredData = false
    private var hasMoreUnexpiredData = false
    private var hasExpiredData = false
    private var hasMoreExpiredData = false

    /**
     * Example: on refresh, 25 unexpired items (fewer than 40) mark the unexpired phase as done, so
     * expired page 1 is fetched in the same call; if it returns items, the result is the 25
     * unexpired items, one separator, then the expired ones.
     */
    override suspend fun getMyInviteList(refresh: Boolean, cursor: String): List<MyInviteBean> {
        val list = mutableListOf<MyInviteBean>()
        if (refresh) {
            // Clears the flags before fetching so a refresh restarts from unexpired page 1.
            resetPaging()
        }
        val unexpiredData = getUnExpiredData(refresh, cursor)
        LoggerFactory.getLogger().debug(
            tag,
            "getMyInviteList :: unexpiredItems.size = ${unexpiredData.size}, unexpiredPage = $unexpiredPage, hasUnexpiredData = $hasUnexpiredData, hasMoreUnexpiredData = $hasMoreUnexpiredData"
        )
        val expiredData = getExpiredData(cursor)
        LoggerFactory.getLogger().debug(
            tag,
            "getMyInviteList :: expiredItems.size = ${expiredData.size}, expiredPage = $expiredPage, hasExpiredData = $hasExpiredData"
        )
        // A separator is added only when both phases return items in the same call; later
        // expired-only pages carry none.
        if (unexpiredData.isNotEmpty() && expiredData.isNotEmpty()) {
            list.addAll(unexpiredData)
            // Separator item between unexpired and expired invites
            list.add(MyInviteBean(isSeparator = true))
            list.addAll(expiredData)
        } else {
            list.addAll((unexpiredData + expiredData))
        }
        return list

    }

    override suspend fun markInvitesRead() {
        api.clearInviteUnread().request()
    }

    private fun resetPaging() {
        unexpiredPage = 1
        expiredPage = 0
        hasUnexpiredData = false
        hasMoreUnexpiredData = false
        hasExpiredData = false
    }

    private suspend fun getUnExpiredData(refresh: Boolean, cursor: String): List<MyInviteBean> {
        // Once expired page 1 has returned items, unexpired pages are no longer requested.
        if (hasExpiredData) return emptyList()
        if (refresh) {
            unexpiredPage = 1
        } else {
            // A non-refresh call moves to the next unexpired page; after a full page of 40,
            // expired data is skipped for this call and unexpired page 2 is fetched next time.
            unexpiredPage++
        }
        val data = getMyInviteListData(unexpiredPage, cursor, false)
        if (data.isEmpty() && unexpiredPage == 1) {
            hasUnexpiredData = true
            hasMoreUnexpiredData = true
        }
        // A short page, including an empty one, marks the unexpired phase as done.
        if (data.size < pageSize) {
            hasMoreUnexpiredData = true
        }
        return data
    }

    private suspend fun getExpiredData(cursor: String): List<MyInviteBean> {
        // Expired pages are requested only after the unexpired phase has been marked done.
        if (!hasMoreUnexpiredData) return emptyList()
        val data = getMyInviteListData(++expiredPage, cursor, true)
        if (data.isNotEmpty() && expiredPage == 1) {
            hasExpiredData = true
        }
        if (data.size < pageSize) {
            hasMoreExpiredData = true
        }
        return data
    }

    private suspend fun getMyInviteListData(page: Int, cursor: String, isExpired: Boolean): List<MyInviteBean> {
        // The last argument selects the list: 1 for expired invites, 0 for unexpired.
        val response = api.getInviteList(page, cursor, if (isExpired) 1 else 0).request()
        if (response != null && response.isSuccessful)
            return response.body?.invite_list?.map {
                // created_ts is taken as seconds and multiplied by 1000 for Date's milliseconds,
                // then formatted with the device locale.
                val dt = Date(it.created_ts * 1000L)
                val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(dt)
                MyInviteBean(
                    memberId = it.encrypt_member_id ?: "",
                    avatarUrl = it.avatar ?: "",
                    nickname = it.nickname ?: "",
                    createTime = date,
                    diamond = it.diamond,
                    isUnread = it.unread,
                    isExpired = isExpired
                )
            } ?: emptyList()
        // A null or failed response yields an empty list, which the paging logic treats like a
        // short page.
        return emptyList()
    }


    /**
     * Maps the invite info response into an InviteTaskBean, replacing missing strings with "" and
     * missing lists with empty lists; returns null when the request fails or the body is null.
     */
    override suspend fun getInviteSummary(): InviteTaskBean? {
        val response = api.getInviteInfo().request()
        if (response != null && response.isSuccessful) {
            val body = response.body ?: return null
            return InviteTaskBean(
                monthTasks = body.month_task?.map {
                    MonthsTaskBean(
                        currentCount = it.current,
                        totalCount = it.need,
                        desc = it.desc ?: "",
                        diamond = it.diamond,
                        icon = it.img ?: ""
                    )
                } ?: emptyList(),
                maxDiamond = body.max_diamond ?: "",
                monthDiamond = body.month_diamond ?: "",
                monthInvite = body.month_invite ?: "",
                totalDiamond = body.sum_diamond ?: "",
                totalInvite = body.sum_invite ?: "",
                todayDiamond = body.today_diamond ?: "",
                todayInvite = body.today_invite ?: "",
                shareImage = body.share_img ?: "",
                inviteUrl = body.invite_url ?: "",
                ruleUrl = body.rule_url ?: "",
                virtualData = body.virtual_data ?: emptyList()
            )
        }
        return null
    }
}
