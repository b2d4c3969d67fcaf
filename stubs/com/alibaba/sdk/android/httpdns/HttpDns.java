// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns), which no registry serves: there is no
// HTTP DNS service here, so every service resolves nothing and callers use the system resolver.
package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public final class HttpDns {
    private static final Map<String, HttpDnsService> services = new HashMap<>();

    private HttpDns() {
    }

    public static synchronized void init(String accountId, InitConfig config) {
        services.put(accountId, new HttpDnsService());
    }

    public static synchronized HttpDnsService getService(String accountId) {
        return services.get(accountId);
    }
}
