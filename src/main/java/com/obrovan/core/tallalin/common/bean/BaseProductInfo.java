package com.obrovan.core.tallalin.common.bean;

import androidx.annotation.Keep;

/**
 * A product handed to a pay channel: its id and the pay method chosen for it.
 */
@Keep
public class BaseProductInfo {
    private String productId;
    private String payMethod;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
