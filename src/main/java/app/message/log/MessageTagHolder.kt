package app.message.log

/** The message-tag data source that SdkManager's recommend module reads. */
class MessageTagHolder : DataSource2
