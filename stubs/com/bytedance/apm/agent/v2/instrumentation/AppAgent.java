// Stand-in for the Volcengine APM SDK (com.bytedance.apm), which no registry serves and whose service can't be
// had: the app's start-up method traces end here.
package com.bytedance.apm.agent.v2.instrumentation;

public final class AppAgent {
    private AppAgent() {
    }

    public static void onTrace(String method, boolean start) {
    }
}
