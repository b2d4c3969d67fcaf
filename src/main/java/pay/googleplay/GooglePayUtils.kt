/*
 * Helpers around Google Play Billing that test the billing library's purchase states, map them to
 * local states, and read the Play Store app's version name.
 */
package pay.googleplay

import android.content.Context
import com.android.billingclient.api.Purchase
import com.obrovan.core.tallalin.googlepay.bean.LocalPurchase

object GooglePayUtils {
    /**
     * 判断是否已经购买过
     * Purchase.PurchaseState.PENDING	待定处理中，不能发货
     * Purchase.PurchaseState.PURCHASED	已经成功支付完成的订单，可发货
     * Purchase.PurchaseState.UNSPECIFIED_STATE	未知
     */
    fun hasPurchased(purchases: List<Purchase>): Boolean {
        // Stops at the first PURCHASED entry; an empty list gives false.
        purchases.forEach {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                return true
            }
        }
        return false
    }

    /**
     * Unknown states map to null, so the result is nullable.
     */
    fun getPurchaseState(purchase: Purchase) = when (purchase.purchaseState) {
        Purchase.PurchaseState.PENDING -> LocalPurchase.LocalPurchaseState.PENDING
        Purchase.PurchaseState.PURCHASED -> LocalPurchase.LocalPurchaseState.PURCHASED
        Purchase.PurchaseState.UNSPECIFIED_STATE -> LocalPurchase.LocalPurchaseState.UNSPECIFIED_STATE
        else -> null
    }

    fun getVendingVersion(context: Context): String {
        // Any lookup failure, such as the package being absent, yields an empty string.
        return try {
            context.packageManager.getPackageInfo("com.android.vending", 0).run {
                versionName
            }
        } catch (e: Exception) {
            ""
        }
    }
}
