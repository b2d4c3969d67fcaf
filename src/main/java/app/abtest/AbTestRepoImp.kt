/*
 * Fetches A/B group assignments for every AbTestId entry from the experiment API and maps each
 * returned item to an AbGroup.
 */
package app.abtest

import app.ab.AbGroup
import app.core.AbExperimentApi
import app.core.logger
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.ab.AbTestId

class AbTestRepoImp : AbTestRepo {
    private val tag = AbTestRepoImp::class.java.simpleName

    override suspend fun getAbList(): List<AbGroup> {
        val ableTestIds = AbTestId.entries.map { it.id }
        // A null or unsuccessful response yields an empty list, and null eid or group fields
        // become empty strings, so the item is still kept.
        return ApiService.createService(AbExperimentApi::class.java)
            .fetchAbGroups(ableTestIds)
            .await(showErrorToast = false)
            ?.takeIf { it.isSuccess }
            ?.data
            ?.map {
                logger.d(tag, "getAbList :: it = $it")
                AbGroup(
                    sId = it.eid.orEmpty(),
                    groupName = it.group.orEmpty()
                )
            }
            .orEmpty()
    }
}
