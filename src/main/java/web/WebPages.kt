package web

import app.route3.RouteDispatcher

/** Opens a page of the backend (a rule or help page) in the app's web view. */
fun openWebPage(url: String) = RouteDispatcher.dispatchUrl(url)
