package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import kotlinx.coroutines.flow.Flow as f_2

/**
 * 控制消息
 */
interface ControlMsgRepo {
    /**
     * 控制信息
     */
    fun observeControlMsg(): f_2<AbsControlMsg>
}
