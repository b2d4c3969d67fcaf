package imchat

/**
 * Delegates API calls to [imApiRepo] and SDK calls to [imSdkService].
 */
class ImServiceWrapper(
  val imApiRepo: ImApiRepo,
  val imSdkService: ImSdkService) : ImService, ImApiRepo by imApiRepo, ImSdkService by imSdkService
