package e5

/** Runs [block] with this value and [other] when both are set, else [orElse]. */
inline fun <A, B> A?.ifBothNotNull(other: B?, block: (A, B) -> Unit, orElse: () -> Unit = {}) {
    if (this != null && other != null) block(this, other) else orElse()
}
