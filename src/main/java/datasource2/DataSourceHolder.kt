/*
 * Holds one DataSource2 and exposes it as a DataSourceProvider, tagged with the class name.
 */
package datasource2

import app.message.log.DataSource2
import app.message.log.DataSourceProvider

internal class DataSourceHolder(
    val dataSource: DataSource2
) : DataSourceProvider {
  val TAG = DataSourceHolder::class.java.simpleName
}
