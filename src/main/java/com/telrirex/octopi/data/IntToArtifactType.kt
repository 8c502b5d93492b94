package com.telrirex.octopi.data

import androidx.room.TypeConverter

/**
 * Stores an attachment's artifact type by its position in Attachment.ArtifactType.
 */
class IntToArtifactType {
    @TypeConverter
    fun toArtifactType(value: Int?): Attachment.ArtifactType? {
        return value?.let { Attachment.ArtifactType.values().getOrNull(it) }
    }

    @TypeConverter
    fun toInt(type: Attachment.ArtifactType?): Int? {
        return type?.ordinal
    }
}
