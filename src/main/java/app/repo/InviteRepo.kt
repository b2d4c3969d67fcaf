/*
 * Declares suspending invite operations: reading the invite count, sharing an invite for a product
 * from an Activity, and fetching invite details as a PayMethodResult.
 */
package app.repo

import android.app.Activity
import app.live.model.ActionResult
import app.live.model.PayMethodResult
import app.live.model.ProductBean as ProductBean2

interface InviteRepo {
    suspend fun getInviteCount(): Int

    suspend fun shareInvite(act: Activity, type: String, pkg: String, productVo: ProductBean2): ActionResult

    suspend fun getInviteDetail(type: String, pkg: String): PayMethodResult
}
