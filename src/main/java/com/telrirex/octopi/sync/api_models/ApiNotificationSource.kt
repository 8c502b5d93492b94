package com.telrirex.octopi.sync.api_models

data class ApiNotificationSource(
    val type: String?,
    val name: String?,
    val id: String?
) {
    /**
     * Computed on every read from type, so it never goes stale if type changes.
     */
    val sourceType: SourceType get() = SourceType.fromName(type)
    enum class SourceType {
        // UNKNOWN is the fallback for a null type or any unmatched name, so new server types never
        // throw.
        COMMENT, ACTION, POST, DOCUMENT, FOLDER, PLANNING, C3, PLANLET, UNKNOWN;
        companion object {
            // Case-insensitive match on the constant name; anything unmatched maps to UNKNOWN
            internal fun fromName(name: String?): SourceType = SourceType.values().find { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
