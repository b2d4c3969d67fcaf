package com.obrovan.core.common.api

import com.obrovan.base.network.legacy.bean.ResponseWrapper

/** The backend envelope {"code","error","data"} under the name these services import. */
typealias ResponseBaseBean<T> = ResponseWrapper<T>
