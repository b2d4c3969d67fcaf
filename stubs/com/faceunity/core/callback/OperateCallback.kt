// Stand-in for FaceUnity's operate callback (the FaceUnity beauty SDK is not served): see core/faceunity/FURenderManager.kt.
package com.faceunity.core.callback

interface OperateCallback {
    fun onSuccess(code: Int, msg: String)
    fun onFail(errCode: Int, errMsg: String)
}
