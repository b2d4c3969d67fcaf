package registerdata

/** The URLs the server gave the uploaded album photos. */
data class ImagesUploadResult(val urls: List<String>)
