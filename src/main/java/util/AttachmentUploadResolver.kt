package util

/**
 * Hands a value that may be missing on: to the first block when it is there, to the second when
 * it is not (an upload's created id, an account name).
 */
object AttachmentUploadResolver {
    @JvmStatic
    fun <T : Any> resolve(value: T?, onValue: (T) -> Unit, onMissing: () -> Unit) {
        if (value != null) onValue(value) else onMissing()
    }
}
