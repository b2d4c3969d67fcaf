/*
 * Activity notice load outcome: a list of notices, or a failure message.
 */
package result2

import activitynotice.ActivityNoticeBean

sealed class Result {

    // 请求成功
    class Success(val data: List<ActivityNoticeBean>) : Result()

    // 请求失败
    class Failure(val msg: String) : Result()

}
