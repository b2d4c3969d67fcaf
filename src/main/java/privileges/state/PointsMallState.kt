/*
 * Result of loading the points mall: either its data or a failure message.
 */
package privileges.state

import com.jalralio.feature.member.privileges.repo.bean.PointsMallBean

sealed class PointsMallState {
    class Success(val data: PointsMallBean) : PointsMallState()
    class Failure(val message: String) : PointsMallState()
}
