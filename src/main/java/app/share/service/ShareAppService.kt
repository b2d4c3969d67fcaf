package app.share.service

import sharerepo.ShareRepo

/** The name feature.share.shareModule binds the share-app sheet's [ShareRepo] under. */
typealias ShareAppService = ShareRepo

class ShareAppServiceImpl : ShareAppService
