/*
 * Declares one Retrofit POST endpoint that sends an UploadEventRequest body to the exposure-report
 * path.
 */
package app.analysis.repo

import com.evdevik.data.analysis.ext.repo.bean.UploadEventRequest
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalysisApi {
    @POST("member/v1/report_expose")
    fun reportExpose(@Body request: UploadEventRequest): ApiCall<Any>
}
