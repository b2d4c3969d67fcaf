package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * The data of the answer to a mic invite; callers read only the response envelope.
 */
@Keep
class InviteResponse
