/*
 * Stores one followed card or document as a Room row, with its project embedded in the same table.
 * The card, document, histories and tags are marked `@Ignore`, so they are never stored in this
 * table and stay empty until something fills them after loading. The object is parcelled by hand,
 * so `createFromParcel` must read fields in exactly the order `writeToParcel` writes them. Each
 * nullable part is preceded by a 0/1 presence flag, and the tag list is preceded by its count.
 * `create` turns API objects into rows and leaves every ignored part at its default.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact

@Entity(tableName = "followed_artifact")
data class FollowedArtifact(
	@PrimaryKey var artifactId: String = "",
	var artifactType: ArtifactType = ArtifactType.UNKNOWN,
	var artifactTitle: String = "",
	@Embedded var project: SimpleProject = SimpleProject(0, ""),
	@Ignore var card: Card? = null,
	@Ignore var cardHistory: CardHistory? = null,
	@Ignore var document: Document? = null,
	@Ignore var documentTags: MutableList<ArtifactTag> = ArrayList(),
	@Ignore var documentHistory: DocumentHistory? = null
) : Parcelable {

	val isCardType: Boolean
		get() = artifactType == ArtifactType.CARD

	val isDocumentType: Boolean
		get() = artifactType == ArtifactType.DOCUMENT

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(artifactId)
		// The enum is written by name so that `valueOf` on the read side can restore it exactly;
		// an unknown name there would throw rather than fall back to UNKNOWN.
		dest.writeString(artifactType.name)
		dest.writeString(artifactTitle)
		project.writeToParcel(dest, flags)

		// The property is copied into a local so the null check smart-casts; a mutable property
		// cannot be smart-cast directly.
		val card = card
		if (card == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			card.writeToParcel(dest, flags)
		}

		val cardHistory = cardHistory
		if (cardHistory == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			cardHistory.writeToParcel(dest, flags)
		}

		val document = document
		if (document == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			document.writeToParcel(dest, flags)
		}
		// The count comes first so the reader knows how many tags follow: two tags write 2 and
		// then both tags, while an empty list writes only 0.
		dest.writeInt(documentTags.size)
		documentTags.forEach { tag -> tag.writeToParcel(dest, flags) }

		val documentHistory = documentHistory
		if (documentHistory == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			documentHistory.writeToParcel(dest, flags)
		}
	}

	enum class ArtifactType {
		CARD, DOCUMENT, UNKNOWN;

		companion object {

			/**
			 * The match ignores case, so "card" gives CARD and "Document" gives DOCUMENT, while
			 * any other text such as "folder" gives UNKNOWN.
			 */
			fun fromName(name: String): ArtifactType {
				for (type in values()) {
					if (type.name.equals(name, ignoreCase = true)) {
						return type
					}
				}
				return UNKNOWN
			}
		}
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<FollowedArtifact> {
			override fun createFromParcel(source: Parcel): FollowedArtifact {
				// A flag of 0 yields null and reads nothing more for that part; a flag of 1 is
				// followed by that part's own parcel data.
				return FollowedArtifact(
					source.readString()!!, ArtifactType.valueOf(source.readString()!!), source.readString()!!,
					SimpleProject.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else parcelableCreator<Card>().createFromParcel(source),
					if (source.readInt() == 0) null else CardHistory.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else Document.CREATOR.createFromParcel(source),
					ArrayList<ArtifactTag>().apply {
						(0 until source.readInt()).forEach { _ -> add(ArtifactTag.CREATOR.createFromParcel(source)) }
					},
					if (source.readInt() == 0) null else DocumentHistory.CREATOR.createFromParcel(source)
				)
			}

			override fun newArray(size: Int): Array<FollowedArtifact?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Only the stored columns are filled; card, document, histories and tags keep their empty
		 * defaults.
		 */
		fun create(apiFollowedArtifacts: List<ApiFollowedArtifact>): MutableList<FollowedArtifact> {
			return apiFollowedArtifacts.mapTo(ArrayList(apiFollowedArtifacts.size)) { apiFollowedArtifact ->
				FollowedArtifact(
					apiFollowedArtifact.artifactId,
					ArtifactType.fromName(apiFollowedArtifact.artifactType),
					apiFollowedArtifact.artifactTitle,
					SimpleProject.create(apiFollowedArtifact.project)
				)
			}
		}
	}
}
