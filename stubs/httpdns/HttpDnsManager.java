// Stand-in for the Aliyun HTTPDNS SDK manager (httpdns.HttpDnsManager) that the dns2 resolver calls, which no
// registry serves: it takes the settings and resolves nothing, so lookups fall back to the system resolver.
package httpdns;

import android.content.Context;

public final class HttpDnsManager {
    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String accountId, String accessKeyId, String accessKeySecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProtocol(String protocol) {
    }

    public static void setDnsList(String[] dnsList) {
    }

    public static void setExpiredIpEnabled(boolean enabled) {
    }

    public void preResolveHosts(String type, String[] hosts) {
    }

    /** Nothing is cached here, so this is always null. */
    public String[] getIpsFromCache(String host, boolean allowExpired) {
        return null;
    }

    /** There is no service to ask, so this is always null. */
    public String[] getIpsFromService(String host) {
        return null;
    }
}
