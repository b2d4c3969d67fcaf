package text

/** True when the text is null or has no characters. */
fun CharSequence?.isEmptyText(): Boolean = isNullOrEmpty()
