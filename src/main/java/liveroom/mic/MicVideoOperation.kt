package liveroom.mic

import com.obrovan.core.liveroom.constant.VideoOperationType
import com.obrovan.core.liveroom.repo.bean.MicVideoInfoBean

/**
 * Sealed, so a `when` over the three operation kinds can be exhaustive without an else branch.
 */
sealed class MicVideoOperation {
    /**
     * 自定义的msg消息
     */
    class Message2(val msg: String) : MicVideoOperation()

    /**
     * 空操作
     */
    class Empty : MicVideoOperation()

    /**
     * @param operationType 进行的操作
     * @param position 麦位的位置
     * @param data 麦位的信息
     */
    class VideoOperation(
        val operationType: VideoOperationType,
        val position: Int,
        val data: MicVideoInfoBean,
    ) : MicVideoOperation()
}
