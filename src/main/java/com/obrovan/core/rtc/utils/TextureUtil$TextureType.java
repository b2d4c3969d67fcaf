package com.obrovan.core.rtc.utils;

/**
 * Two texture kinds, each holding an integer code: TEXTURE_2D is 0 and TEXTURE_OES is 1.
 */
public enum TextureUtil$TextureType {
    TEXTURE_2D(0),
    TEXTURE_OES(1);
    
    public int value;

    TextureUtil$TextureType(int i) {
        this.value = i;
    }
}
