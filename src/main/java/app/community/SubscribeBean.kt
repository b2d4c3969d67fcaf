/*
 * Holds a subscription's title and description strings.
 */
package app.community

data class SubscribeBean(val title: String, val desc: String)
