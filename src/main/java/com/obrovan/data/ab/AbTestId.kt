package com.obrovan.data.ab

/**
 * The A/B experiments the app asks the server for, each by its experiment id. No experiment id is named anywhere
 * in the code, so there are none yet and the request asks for no groups.
 */
enum class AbTestId(val id: String);
