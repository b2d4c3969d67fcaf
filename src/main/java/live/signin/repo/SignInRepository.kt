package live.signin.repo

import app.state3.LoadResult
import app.state3.OperateState
import com.jalralio.feature.live.room.bean.DaySignInfoBean

/**
 * 签到相关接口
 */
interface SignInRepository {

    /**
     * 签到
     */
    suspend fun signIn(
        roomId : String,
        userId : String,
        roomType : Int,
        contentId: String
    ) : LoadResult

    /**
     * 获取签到信息
     */
    suspend fun getDaySignInfo(
        userId: String
    ): DaySignInfoBean?

    /**
     * 获取签到任务
     */
    suspend fun getSignInTask(
        roomtId: String,
        userId: String,
        type: Int,
    ): OperateState
}
