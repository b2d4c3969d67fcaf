/*
 * Uploads exposure events by creating a Retrofit service on each call, posting the request and
 * awaiting the reply, then logging the outcome through AnalysisLogHolder.
 */
package app.analysis.repo

import com.obrovan.base.network.legacy.ApiService
import com.evdevik.data.analysis.ext.repo.bean.UploadEventRequest
import analysis.ext.AnalysisLogHolder

class AnalysisExtRepoImpl : AnalysisExtRepo {
    val tag = AnalysisExtRepoImpl::class.java.simpleName

    override suspend fun uploadEvents(event: String, title: String, properties: List<String>) {
        val response = ApiService.createService(AnalysisApi::class.java)
            .reportExpose(UploadEventRequest(event, title, properties))
            .await()
        // A null response and a non-success response both take the error branch, which only logs.
        if (response?.isSuccess == true) {
            AnalysisLogHolder.logger.v(
                tag,
                "uploadEvents :: success, event = $event, title = $title, properties = ${properties.joinToString()}"
            )
        } else {
            AnalysisLogHolder.logger.e(
                tag,
                "uploadEvents :: error, event = $event, title = $title, resp = $response"
            )
        }
    }
}
