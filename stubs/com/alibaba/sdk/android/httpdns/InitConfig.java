// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns): the init settings the app passes.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

/**
 * Builder setters here ignore their arguments, unlike Aliyun HttpDNS, whose config keeps them.
 */
public final class InitConfig {
    private InitConfig() {
    }

    public static final class Builder {
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            return this;
        }

        public Builder setEnableExpiredIp(boolean enable) {
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean enable) {
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
