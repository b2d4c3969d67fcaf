package com.obrovan.core.game.common.event

import androidx.annotation.Keep

/**
 * sud引擎初始化失败
 */
@Keep
data class InitFail(val errorToast: String = "", val errorDetail: String = "")
