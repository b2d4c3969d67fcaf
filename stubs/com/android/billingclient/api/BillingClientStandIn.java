// Stand-in for Google Play's billing service (the Play Store app, which the host here lacks): a BillingClient of the
// served billing library (8.0.0) that connects at once, knows the products and subscriptions a test offers, and answers every purchase
// unpaid (USER_CANCELED) unless a test's own call set one; owned purchases are only those a test set. It lives in the library's package for the package-private
// constructors of ProductDetails and QueryProductDetailsResult.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A BillingClient that never reaches Google Play: every answer comes from static test state shared
 * by all instances and is posted to the main looper.
 */
public final class BillingClientStandIn extends BillingClient {
    private static final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    private static String nextPurchaseToken;
    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private String launchedProduct;

    private BillingClientStandIn(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test control: Play offers this one-time product at this price. */
    public static synchronized void offer(String productId, String formattedPrice, long priceMicros, String currency) {
        list(productId, "inapp", "oneTimePurchaseOfferDetails", price(formattedPrice, priceMicros, currency));
    }

    /** Test control: Play offers this subscription with one monthly base plan at this price. */
    public static synchronized void offerSubscription(String productId, String basePlanId, String formattedPrice, long priceMicros, String currency) {
        try {
            JSONObject phase = price(formattedPrice, priceMicros, currency).put("billingPeriod", "P1M")
                    .put("recurrenceMode", 1).put("billingCycleCount", 0);
            list(productId, "subs", "subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", basePlanId)
                    .put("offerIdToken", basePlanId).put("pricingPhases", new JSONArray().put(phase)).put("offerTags", new JSONArray())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject price(String formattedPrice, long priceMicros, String currency) {
        try {
            return new JSONObject().put("formattedPrice", formattedPrice)
                    .put("priceAmountMicros", priceMicros).put("priceCurrencyCode", currency);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void list(String productId, String type, String offersKey, Object offers) {
        try {
            catalogue.put(productId, new JSONObject().put("productId", productId).put("type", type)
                    .put("title", productId).put("name", productId).put("description", "").put(offersKey, offers));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test control: the next billing flow ends paid, with this purchase token. */
    public static synchronized void payNextPurchase(String purchaseToken) {
        nextPurchaseToken = purchaseToken;
    }

    /** Test control: the user owns an unconsumed purchase (bought earlier, its result lost) for this order. */
    public static synchronized void own(String productId, String purchaseToken, String outTradeNo) {
        try {
            owned.add(new Purchase(new JSONObject().put("orderId", "GPA." + purchaseToken)
                    .put("productIds", new org.json.JSONArray().put(productId)).put("purchaseToken", purchaseToken)
                    .put("purchaseState", 1).put("obfuscatedAccountId", outTradeNo).toString(), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchases owned and not yet consumed. */
    public static synchronized List<Purchase> owned() {
        return new ArrayList<>(owned);
    }

    /** Test control: no products offered, nothing paid or owned. */
    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        nextPurchaseToken = null;
    }

    public static Builder newStandInBuilder(Context context) {
        return new Builder();
    }

    /** The builder members the app calls. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignores the pending-purchase settings, which the library's builder would apply.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClientStandIn(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Marks the client ready and reports OK at once, with no Play connection, whereas the real
        // client connects asynchronously and can fail.
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature reports OK here, whereas the library answers per feature and device.
        return result(BillingResponseCode.OK);
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClientStandIn.class) {
            for (Object p : params.zza()) {
                JSONObject json = catalogue.get(((QueryProductDetailsParams.Product) p).zza());
                if (json != null) {
                    try {
                        found.add(new ProductDetails(json.toString()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        QueryProductDetailsResult reply = new QueryProductDetailsResult(found, new ArrayList<>());
        main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK), reply));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = owned();
        main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<?> products = params.zzk();
        launchedProduct = products == null || products.isEmpty() ? null
                : ((BillingFlowParams.ProductDetailsParams) products.get(0)).zza().getProductId();
        String token;
        synchronized (BillingClientStandIn.class) {
            token = nextPurchaseToken;
            nextPurchaseToken = null;
        }
        if (token == null) {
            // With no token set by payNextPurchase, the flow ends as if the user cancelled, and no
            // purchase screen is shown.
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        } else {
            try {
                // Built with an empty signature and the account ID passed to the flow, so its data
                // is not signed by Play.
                Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA." + token)
                        .put("productIds", new org.json.JSONArray().put(launchedProduct))
                        .put("purchaseToken", token).put("purchaseState", 1)
                        .put("obfuscatedAccountId", params.zze()).toString(), "");
                main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return result(BillingResponseCode.OK);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        synchronized (BillingClientStandIn.class) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        main.post(() -> l.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Acknowledging changes no purchase state here; only OK is posted.
        main.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    /**
     * This and the three async queries below never call their listener, whereas the library
     * answers each one.
     */
    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
    }
}
