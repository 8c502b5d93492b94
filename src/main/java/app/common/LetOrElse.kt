package app.common

/**
 * Runs [block] with the value when it isn't null, else [orElse].
 */
inline fun <T, R> T?.letOrElse(block: (T) -> R, orElse: () -> R): R = if (this != null) block(this) else orElse()
