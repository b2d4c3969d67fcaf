package gender

/**
 * Maps a gender code to its name: 0 is "male", 1 is "female", 2 is "non_binary";
 * any other code gives an empty string.
 */
object Gender {
  fun nameOf(gender: Int): String {
    // Negative codes also fall through to the empty-string branch.
    return when (gender) {
      0 -> "male"
      1 -> "female"
      2 -> "non_binary"
      else -> ""
    }
  }
}
