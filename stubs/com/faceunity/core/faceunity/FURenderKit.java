// Stand-in for FaceUnity's render kit (the FaceUnity beauty SDK, a renderer, is not served): keeps the face beauty
// settings and the props; a render hands the input texture and buffer back unchanged.
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.prop.PropContainer;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private FaceBeauty faceBeauty;
    private final PropContainer propContainer = new PropContainer();

    public static FURenderKit getInstance() { return INSTANCE; }

    public FaceBeauty getFaceBeauty() { return faceBeauty; }

    public void setFaceBeauty(FaceBeauty faceBeauty) { this.faceBeauty = faceBeauty; }

    public PropContainer getPropContainer() { return propContainer; }

    public FURenderOutputData renderWithInput(FURenderInputData input) {
        FURenderInputData.FUTexture tex = input.getTexture();
        FURenderInputData.FUImageBuffer buf = input.getRenderConfig().isNeedBufferReturn() ? input.getImageBuffer() : null;
        return new FURenderOutputData(tex == null ? null : new FURenderOutputData.FUTexture(tex.getTexId()),
                buf == null ? null : new FURenderOutputData.FUImage(buf.getBuffer()));
    }

    public void release() {
        faceBeauty = null;
        propContainer.removeAllProp();
    }
}
