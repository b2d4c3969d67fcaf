package app.live.pk

import live.pk.PrileTecInfoBean

/**
 * The screen is in exactly one of these: loading, failed with a message, or showing PK info.
 */
sealed class PrileTecUiState {
	object Loading : PrileTecUiState() {
		override fun toString(): String {
			return "PrileTecUiState.Loading()"
		}
	}

	class Error(val error: String) : PrileTecUiState() {
		override fun toString(): String {
			return "PrileTecUiState.Error(error='$error')"
		}
	}

	class Success(val data: PrileTecInfoBean) : PrileTecUiState() {
		override fun toString(): String {
			return "PrileTecUiState.Success(data=$data)"
		}
	}
}
