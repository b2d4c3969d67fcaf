/*
 * Adds an optional list of dynamic replacements to the shared effect fields. Its text form prints
 * null string fields as empty text.
 */
package effect

class YYevaRes: BaseEffectRes() {

    var dynamicExts : List<DynamicRes>? = null

    override fun toString(): String {
        return "YYevaRes(id:${resourceId ?: ""}, url:${resourceName ?: ""}," +
                " path:${resourceUrl ?: ""},assetsName:${resourceKey ?: ""}" +
                ",isResize:$clearOnFinish,originWidth:$width,originHeight:$height," +
                " expire:${duration}, loop:$looping" +
                " , dynamicExts=$dynamicExts" + "})"
    }

}
