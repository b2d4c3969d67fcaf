package app.network5

import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.common.api.ResponseBaseBean
import retrofit2.Call as b_2
import retrofit2.Callback as d_2
import retrofit2.Response as v_2

/**
 * A body with code 0 goes to onSuccess, whose data may be null. A null body or any other code goes
 * to onApiError. When the response is not successful, the parsed error body goes to onApiError.
 */
abstract class ResponseBaseCallback<T : Any>
    : d_2<ResponseBaseBean<T>> {

    override fun onResponse(call: b_2<ResponseBaseBean<T>>, response: v_2<ResponseBaseBean<T>>) {
        if (response.isSuccessful) {
            val bean = response.body()
            if (bean?.code == 0) {
                onSuccess(call, bean.data)
            } else {
                // The bean is turned into an ApiResult by serialising it and parsing it again, so
                // fields carry over by name.
                onApiError(call,
                    JsonUtil.fromJson(JsonUtil.toJson(bean), ApiResult::class.java))
            }
        } else {
            onApiError(call,
                ApiErrorHandler.parseErrorResponse(response))
        }
    }

    override fun onFailure(call: b_2<ResponseBaseBean<T>>, t: Throwable) {
        onThrowable(call, t)
    }

    abstract fun onSuccess(call: b_2<ResponseBaseBean<T>>, data: T?)

    abstract fun onApiError(call: b_2<ResponseBaseBean<T>>, result: ApiResult?)

    abstract fun onThrowable(call: b_2<ResponseBaseBean<T>>, t: Throwable)
}
