/*
 * Bundles a member's subscription space details; its derived flags read subscriptionStatus or
 * compare the member id with AccountManager.uid.
 */
package app.community

import app.account.AccountManager

data class ExclusiveSpaceBean(
    val welcomeDesc: String, //欢迎语
    val subscriberCount: Int, //订阅人数
    val postCount: Int, //专属动态数量
    val subscriptionStatus: Int, //订阅状态 0未订阅 1已过期 2订阅中
    val expireDate: String, //过期时间，未订阅为空
    val member: ExclusiveSpaceMember,
    val subscribe: SubscribeBean?, //月订阅数据，未订阅状态显示
    val renewal: RenewalBean?, //任意金额续费，过期状态显示
    val incentive: IncentiveBean?
) {
    val isSelf: Boolean get() {
        return member.id == AccountManager.uid
    }

    val isSubscribed: Boolean get() {
        return subscriptionStatus == 2
    }

    /**
     * A status outside 0, 1 and 2 makes isSubscribed, isExpired and isNotSubscribed all false.
     */
    val isExpired: Boolean get() {
        return subscriptionStatus == 1
    }

    val isNotSubscribed: Boolean get() {
        return subscriptionStatus == 0
    }
}
