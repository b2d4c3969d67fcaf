/*
 * The PK info's load state: loading, an error text, or the loaded PkInfoBean. Each toString names
 * the state and its field.
 */
package app.live.pk

import live.pk.PkInfoBean

sealed class PkUiState {
	object Loading : PkUiState() {
		override fun toString(): String {
			return "PkUiState.Loading()"
		}
	}

	class Error(val error: String) : PkUiState() {
		override fun toString(): String {
			return "PkUiState.Error(error='$error')"
		}
	}

	class Success(val data: PkInfoBean) : PkUiState() {
		override fun toString(): String {
			return "PkUiState.Success(data=$data)"
		}
	}
}
