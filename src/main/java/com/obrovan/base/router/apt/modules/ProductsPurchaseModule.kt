/*
 * Registers the purchase and consumption-record screens: ten ACTIVITY routes and four injection
 * pairs, built fresh on each getMeta() call in the same shape as the other modules. Three of the
 * paths lead to one class, PurchaseGoldCoinBottomDialog. The injection entries are keyed by class
 * rather than by path, so that class needs a single injection entry whichever of its three paths
 * is used. Four route targets have no injection entry here.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class ProductsPurchaseModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        // Of the four record routes, only the two detail activities get injection pairs further
        // down. DiamondConsumeRecordActivity and GoldConsumeRecordActivity have routes only.
        _meta.routes.put("/feature/product/consume_diamond_record_detail", RouteInfo("/feature/product/consume_diamond_record_detail", RouteType.ACTIVITY, com.pelvinix.jalralio.products.records.ConsumeDiamondRecordDetailActivity::class.java))
        _meta.routes.put("/feature/product/consume_gold_record_detail", RouteInfo("/feature/product/consume_gold_record_detail", RouteType.ACTIVITY, com.pelvinix.jalralio.products.records.ConsumeGoldRecordDetailActivity::class.java))
        _meta.routes.put("/feature/product/consume_record_diamond", RouteInfo("/feature/product/consume_record_diamond", RouteType.ACTIVITY, com.pelvinix.jalralio.products.records.DiamondConsumeRecordActivity::class.java))
        _meta.routes.put("/feature/product/consume_record_gold", RouteInfo("/feature/product/consume_record_gold", RouteType.ACTIVITY, com.pelvinix.jalralio.products.records.GoldConsumeRecordActivity::class.java))
        // Neither exchange activity, the current one or the "_new" one, has an injection pair in
        // this table.
        _meta.routes.put("/feature/products/exchange_diamond", RouteInfo("/feature/products/exchange_diamond", RouteType.ACTIVITY, com.pelvinix.jalralio.products.purchase.exchange.ExchangeDiamondsActivity::class.java))
        _meta.routes.put("/feature/products/exchange_diamond_new", RouteInfo("/feature/products/exchange_diamond_new", RouteType.ACTIVITY, com.pelvinix.jalralio.products.purchase.exchange.ExchangeDiamondsNewActivity::class.java))
        _meta.routes.put("/feature/products/purchase_gold", RouteInfo("/feature/products/purchase_gold", RouteType.ACTIVITY, com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivity::class.java))
        // Lookups by this path, "/pay/no_coin_dialog" or "/account/rose/buy" all return RouteInfo
        // objects that name this same class. Removing one of these keys leaves the other two in
        // place.
        _meta.routes.put("/feature/products/purchase_gold_dialog", RouteInfo("/feature/products/purchase_gold_dialog", RouteType.ACTIVITY, com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog::class.java))
        // The error handler opens the same "not enough coins" sheet as "/pay/no_coin_dialog" (code 10004) and
        // "/account/rose/buy" (code 50002); the gift panels' own "buy rose" opens it by the path above.
        _meta.routes.put("/pay/no_coin_dialog", RouteInfo("/pay/no_coin_dialog", RouteType.ACTIVITY, com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog::class.java))
        _meta.routes.put("/account/rose/buy", RouteInfo("/account/rose/buy", RouteType.ACTIVITY, com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog::class.java))
        // Each key here repeats the target's fully qualified class name. For example, the
        // PurchaseGoldCoinBottomDialog string appears once, although that class has three routes.
        _meta.injections.put("com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivity", InjectionInfo(com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivity::class.java, com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivityInjection::class.java))
        _meta.injections.put("com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog", InjectionInfo(com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog::class.java, com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialogInjection::class.java))
        _meta.injections.put("com.pelvinix.jalralio.products.records.ConsumeDiamondRecordDetailActivity", InjectionInfo(com.pelvinix.jalralio.products.records.ConsumeDiamondRecordDetailActivity::class.java, com.pelvinix.jalralio.products.records.ConsumeDiamondRecordDetailActivityInjection::class.java))
        _meta.injections.put("com.pelvinix.jalralio.products.records.ConsumeGoldRecordDetailActivity", InjectionInfo(com.pelvinix.jalralio.products.records.ConsumeGoldRecordDetailActivity::class.java, com.pelvinix.jalralio.products.records.ConsumeGoldRecordDetailActivityInjection::class.java))
        return _meta
    }
}
