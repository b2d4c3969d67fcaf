// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns): the address families.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both
}
