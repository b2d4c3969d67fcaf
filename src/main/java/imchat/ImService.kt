package imchat

/**
 * 同时具备 SDK 能力与 API 能力的组合入口。
 */
interface ImService : ImSdkService, ImApiRepo
