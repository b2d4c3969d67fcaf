/*
 * Callback contract through which a pull-to-refresh view hands over the refresh and load-more
 * actions to run.
 */
package app.family.square

interface PullRefreshListener { fun onRefresh(refreshOps:()->Unit); fun onLoadMore(loadMoreOps:()->Unit) }
