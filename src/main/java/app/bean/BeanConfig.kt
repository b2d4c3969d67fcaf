/*
 * Plain mutable configuration beans: a base holding name and value, plus nested text and flag
 * variants that add their own fields.
 */
package app.bean

open class BeanConfig {
    var name: String? = null
    var value: String? = null

    // 文字列的配置
    class TextConfig : BeanConfig() {
        var title: String? = null
        var position = 0 //位置 信息
        var url: String? = null
    }

    //标志的配置
    class FlagConfig : BeanConfig() {
        var enabled = false
        var priority = 0  //优先级
        var mode = 0

   }
}
