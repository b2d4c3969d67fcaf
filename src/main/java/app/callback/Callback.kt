package app.callback

/**
 * 结果回调
 */
interface Callback<T> {

    /**
     * 结果回调
     *
     * @param result 结果
     * @param code 结果码
     */
    fun onResult(result: T, code: Int);

}
