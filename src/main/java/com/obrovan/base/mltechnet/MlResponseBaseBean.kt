package com.obrovan.base.mltechnet

import com.obrovan.base.network.legacy.bean.ResponseWrapper

/** The backend envelope {"code","error","data"} under the name the second network stack imports. */
typealias MlResponseBaseBean<T> = ResponseWrapper<T>
