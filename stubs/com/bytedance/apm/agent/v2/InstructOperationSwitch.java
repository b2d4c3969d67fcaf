// Stand-in for the Volcengine APM SDK (com.bytedance.apm), which no registry serves: the switch the app sets.
package com.bytedance.apm.agent.v2;

public final class InstructOperationSwitch {
    public static volatile boolean sPageLoadSwitch;

    private InstructOperationSwitch() {
    }
}
