/*
 * Holds a server and a local data source for DataRepository, adding no members of its own.
 */
package app.datasource2

import datasource.LocalDataSource
import datasource.ServerDataSource

internal class DataRepositoryImpl(
    val serverDataSource: ServerDataSource,
    val localDataSource: LocalDataSource,
) : DataRepository {
}
