/*
 * Declares the Retrofit GET call for translations, with the known version and the source as query
 * parameters and the language in a Language header.
 */
package app.translation

import api.ApiCall
import com.jalralio.data.translation.repo.bean.TranslationResp
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface TranslationApi {
    @GET("/setting/v1/translation")
    fun fetchTranslations(
        @Query("version") version: Long,
        @Header("Language") language: String,
        @Query("source") source: String = "app"
    ): ApiCall<TranslationResp>
}
