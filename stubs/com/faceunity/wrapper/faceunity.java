// Stand-in for FaceUnity's native wrapper (the FaceUnity beauty SDK's native library is not served): no face is
// tracked, no error is raised, the file log is not written.
package com.faceunity.wrapper;

public class faceunity {
    public static int fuIsTracking() { return 0; }

    public static int fuGetFaceInfo(int faceId, String name, float[] out) { return 0; }

    public static int fuGetSystemError() { return 0; }

    public static int fuCheckGLError() { return 0; }

    public static int fuOpenFileLog(String path, int maxSize, int maxFiles) { return 0; }
}
