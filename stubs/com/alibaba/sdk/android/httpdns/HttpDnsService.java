// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns): a service that resolves nothing.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {
    public void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type) {
    }

    /** No HTTP DNS answer is ever at hand, so this is always null. */
    public String getIpByHostAsync(String host) {
        return null;
    }
}
