package app.db.perf

/**
 * One tag shared by the cursor, database and statement tracers, so their logs filter together.
 */
internal object PerfTags {
    // Log tag shared by database performance logs
    const val TAG = "database-performance"
}
