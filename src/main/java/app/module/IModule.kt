/*
 * Declares the contract through which each module supplies its route table.
 */
package app.module

import app.router.table.RouteTable

/**
 * Module接口
 */
interface IModule {
    fun getMeta(): RouteTable
}
