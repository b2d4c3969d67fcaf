package app.message.log

/** A data source that a [DataSourceProvider] hands out. */
interface DataSource2
