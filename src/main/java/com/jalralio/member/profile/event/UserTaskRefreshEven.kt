package com.jalralio.member.profile.event

import androidx.annotation.Keep

/**
 * 刷新用户任务
 */
@Keep
class UserTaskRefreshEven()
