package util

import android.util.Base64
import java.security.MessageDigest

/**
 * Avatar addresses and hashes: the stored avatar value is the image's address, blank when the
 * user has none.
 */
object HashUtils {

    /** The avatar's address, or null when none is set. */
    @JvmStatic
    fun toAvatarUrl(avatar: String?): String? = avatar?.trim()?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun normalize(avatar: String?): String? = toAvatarUrl(avatar)

    /** The avatar's address, or an empty text when none is set. */
    @JvmStatic
    fun avatarUrl(avatar: String?): String = toAvatarUrl(avatar) ?: ""

    @JvmStatic
    fun resolveAvatar(avatar: String?): String = avatarUrl(avatar)

    /** What an image loader is handed for a user's avatar: its address, or null for none. */
    @JvmStatic
    fun avatarModel(user: String?): Any? = toAvatarUrl(user)

    /** The image store's key for an avatar: its address. */
    @JvmStatic
    fun toKey(avatar: String): String = avatarUrl(avatar)

    /** The OAuth code challenge of a verifier: SHA-256, base64url without padding. */
    @JvmStatic
    fun sha256(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
