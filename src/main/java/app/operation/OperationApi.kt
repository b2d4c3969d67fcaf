package app.operation

import Zf.e_2
import com.jalralio.data.operation.repo.datasource.OperationResp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * OperationApi - インターフェース
 *  全メソッド数: 1
 */
interface OperationApi {

    /**
     * Retrofit GET on the operate position path with category sent as a query parameter; the
     * response is returned wrapped in e_2.
     */
    @GET("/activity/v1/operate_position")
    fun fetchOperationPosition(
        @Query("category")
        category: Int
    ): e_2<OperationResp>
}
