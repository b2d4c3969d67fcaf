/*
 * Effect resource that combines optional video, image, HTML and dynamic parts with scale factors;
 * toString prints only the four part fields.
 */
package effect

class ComposeEffectRes:BaseEffectRes(){
    var mp4Res:Mp4EffectRes?=null
    var imgRes:ImageRes?=null
    var htmlFile:String?=null
    var dynamicRes:List<DynamicRes>?=null

    var scaleX: Float = 0F
    var scaleY :Float = 0F
    override fun toString(): String {
        return "ComposeEffectRes(mp4EffectRes:$mp4Res, imgRes:$imgRes, htmlFile:$htmlFile, dynamicRes:$dynamicRes)"
    }
}
