/*
 * Wraps one search result so a list screen can show it: the raw type string becomes an
 * ArtifactType, which picks an icon, while the highlight supplies an optional subtitle and its
 * icon. The object is Parcelable, so writeToParcel and CREATOR must read and write fields in the
 * same order: type string, artifact details, a 0/1 highlight flag, then the highlight if present.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.R
import com.telrirex.octopi.utils.DocumentUtils

class ApiSearchObject(
    private val artifactType: String,
    val artifactDetails: ApiSearchArtifactDetails,
    val highlight: ApiSearchHighlight?,
) : Parcelable {

    fun getType(): ArtifactType = ArtifactType.fromName(artifactType)

    fun getProjectName(): String = artifactDetails.project.name

    fun getIconIdentifier(): Int =
        when (getType()) {
            ArtifactType.DOCUMENT -> DocumentUtils.getIconResId(DocumentUtils.getExtension(artifactDetails.name))
            ArtifactType.BOARD -> R.drawable.ic_table_large_gray
            ArtifactType.PLANLET -> R.drawable.ic_format_list_bulleted_gray
            ArtifactType.POST -> R.drawable.ic_file_text_light_gray
            ArtifactType.FOLDER -> R.drawable.ic_folder_open_gray
            ArtifactType.CARD -> R.drawable.ic_sticky_note_light_gray
            ArtifactType.STEP -> R.drawable.ic_calendar_gray
            // UNKNOWN yields 0 instead of a drawable, so callers must handle the case with no
            // icon.
            ArtifactType.UNKNOWN -> 0
        }

    /**
     * Prefers the first description match, falls back to the first comment match, and is null when
     * neither exists.
     */
    fun getSubtitle(): String? =
        highlight?.description?.firstOrNull()
            ?: highlight?.comment?.firstOrNull()

    fun getSubtitleIconId(): Int = if (highlight?.description != null) R.drawable.ic_align_left_gray else R.drawable.ic_file_text_light_gray

    fun getTitle(): String = artifactDetails.name

    enum class ArtifactType {
        POST,
        DOCUMENT,
        FOLDER,
        BOARD,
        CARD,
        PLANLET,
        STEP,
        UNKNOWN,
        ;

        companion object {
            /**
             * Matches the enum name without regard to case, so "board" gives BOARD and "video"
             * gives UNKNOWN rather than throwing.
             */
            fun fromName(name: String): ArtifactType = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(artifactType)
        artifactDetails.writeToParcel(parcel, flags)
        // A 0/1 marker comes before the optional highlight so the reader knows whether to parse
        // it.
        if (highlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highlight.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiSearchObject> =
            object : Parcelable.Creator<ApiSearchObject> {
                override fun createFromParcel(parcel: Parcel): ApiSearchObject =
                    ApiSearchObject(
                        parcel.readString()!!,
                        ApiSearchArtifactDetails.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ApiSearchHighlight.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<ApiSearchObject?> = arrayOfNulls(size)
            }
    }
}
