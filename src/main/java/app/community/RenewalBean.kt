/*
 * Holds three display strings: a title, a description and button text.
 */
package app.community

data class RenewalBean(val title: String, val desc: String, val button: String)
