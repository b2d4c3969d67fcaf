/*
 * Declares a Retrofit GET endpoint that fetches A/B experiment groups for a list of experiment
 * ids.
 */
package app.core

import com.obrovan.data.ab.bean.AbExperimentResponse
import retrofit2.http.GET
import retrofit2.http.Query
import network.ApiCall

interface AbExperimentApi {
    @GET("activity/v1/ab_group")
    fun fetchAbGroups(@Query("eid[]") eids: List<String>): ApiCall<List<AbExperimentResponse>>
}
