package app.message.log

/** What the recommend module reads its data through. */
interface DataSourceProvider
