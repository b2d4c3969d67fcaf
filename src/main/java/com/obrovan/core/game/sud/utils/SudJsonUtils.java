/*
 * Shares one Gson instance for converting objects to JSON and back. The nested holder class sets
 * up that instance on first use.
 */
package com.obrovan.core.game.sud.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SudJsonUtils {

    public static class InnerClass {
        public static Gson gson = new GsonBuilder().create();
    }

    /**
     * Any parsing exception is printed and turned into a null result, so callers must check for
     * null rather than catch errors.
     */
    public static <T> T fromJson(String str, Class<T> cls) {
        try {
            return getGson().fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        return InnerClass.gson;
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }
}
