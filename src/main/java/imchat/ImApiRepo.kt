package imchat

/** The IM service's server-side (API) half; ImServiceWrapper delegates it. */
interface ImApiRepo
