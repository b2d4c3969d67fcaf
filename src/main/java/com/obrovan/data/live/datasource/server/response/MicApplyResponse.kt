package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * The data of the answer to a mic application; callers read only the response envelope.
 */
@Keep
class MicApplyResponse
