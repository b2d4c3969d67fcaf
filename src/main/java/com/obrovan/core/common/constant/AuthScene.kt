package com.obrovan.core.common.constant

/**
 *  屏蔽场景 authscene
 */
enum class AuthScene(val sceneCode: String) {
    FD_BIO_ONLY("fdbioonly"),//活体检测--守护
    FV_BIO_ONLY("fvbioonly"),//活体检测--解锁/验证/视频
    /**
     * Code is mixed case, unlike the two lowercase codes above.
     */
    RP_BIO_ONLY("RPBioOnly");//活体检测--实人认证

    companion object
}
