/*
 * Wraps a nullable list of OperationPosition, so callers must handle null as well as empty.
 */
package com.jalralio.data.operation.repo.datasource

import androidx.annotation.Keep

@Keep
class OperationResp {
    var list: List<OperationPosition>? = null
}
