package sharerepo

/**
 * What the share-app sheet's view model is handed (bound in feature.share.shareModule as
 * app.share.service.ShareAppService). The sheet's targets are built in the view model itself and
 * nothing is called on it.
 */
interface ShareRepo
