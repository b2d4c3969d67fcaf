package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/**
 * The data of the answer to leaving a room; callers read only the response envelope.
 */
@Keep
class LeaveRoomResponse
