package app.risk2

interface RiskSdkListener {
    /**
     * Called from RiskyModule.uploadToken on an IO coroutine, not the main thread.
     */
    fun onToken(token: String)

    fun onDeviceRiskDetail(sdk: Boolean, ret: Int, newInstall: Int, detail: String, sdkCnt: Int, financeCnt: Int, num1: Int, text: String)

    fun onDeviceRisk(sdk: Boolean, ret: Int, detail: String, text: String, count: Int, text1: String)
}
