/*
 * Holds a reward's name, icon and period, all as strings.
 */
package app.community

data class RewardsBean(val name: String, val icon: String, val period: String)
