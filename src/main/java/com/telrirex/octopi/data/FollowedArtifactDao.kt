/*
 * Loads followed artifacts together with their card or document and latest history, and rebuilds
 * the followed list from an API response. `getAllWithParts` first reads all latest card and
 * document histories into id-keyed maps, then looks up each row's part by its numeric id and
 * attaches the matching history. `replaceAll` clears the followed rows, stores each artifact's
 * card or document and its last event, and only then inserts the new rows. Both methods run as one
 * transaction, so a failure part-way through rolls back the delete as well.
 */
package com.telrirex.octopi.data

import android.util.LongSparseArray

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiCardHistory
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiDocumentHistory
import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact

@Dao
interface FollowedArtifactDao : BaseDao<FollowedArtifact> {
	@Query("SELECT * FROM followed_artifact ORDER BY artifactTitle")
	fun getAll(): List<FollowedArtifact>

	@Transaction
	fun getAllWithParts(dummy: Int = 0): List<FollowedArtifact> {
		val db = AppDatabase.get()
		val cardDao = db.cardDao()
		val documentDao = db.documentDao()

		// Loading the histories once into maps turns each per-artifact history lookup into a map
		// read instead of a query.
		val cardHistories = LongSparseArray<CardHistory>()
		val documentHistories = LongSparseArray<DocumentHistory>()
		db.cardHistoryDao().getLatestHistories().forEach { cardHistory ->
			cardHistories.put(cardHistory.actionId, cardHistory)
		}
		db.documentHistoryDao().getLatestHistories().forEach { documentHistory ->
			documentHistories.put(documentHistory.documentId, documentHistory)
		}

		val followedArtifacts = getAll()
		followedArtifacts.forEach { followedArtifact ->
			if (followedArtifact.isCardType) {
				// `artifactId` must parse as a Long for card and document rows; a non-numeric id
				// throws NumberFormatException and aborts the whole load.
				followedArtifact.card = cardDao.get(followedArtifact.artifactId.toLong(), false)
				// A history is attached only when the card itself exists; otherwise the card and
				// its history both stay null. UNKNOWN rows get neither a card nor a document.
				followedArtifact.card?.let {
					followedArtifact.cardHistory = cardHistories.get(it.id)
				}
			} else if (followedArtifact.isDocumentType) {
				followedArtifact.document = documentDao.get(followedArtifact.artifactId.toLong())
				followedArtifact.document?.let {
					followedArtifact.documentHistory = documentHistories.get(it.id)
				}
			}
		}

		return followedArtifacts
	}

	@Query("SELECT * FROM followed_artifact WHERE artifactId = :artifactId AND artifactType = :artifactType")
	operator fun get(artifactId: String, artifactType: FollowedArtifact.ArtifactType): FollowedArtifact

	@Query("DELETE FROM followed_artifact")
	fun deleteAll()

	@Query("DELETE FROM followed_artifact WHERE artifactId = :artifactId AND artifactType = :artifactType")
	fun delete(artifactId: String, artifactType: FollowedArtifact.ArtifactType)

	@Transaction
	fun replaceAll(apiFollowedArtifacts: List<ApiFollowedArtifact>) {
		// Only the followed rows are deleted; existing cards, documents and histories stay and are
		// written over or added to below.
		deleteAll()

		val db = AppDatabase.get()
		for (apiFollowedArtifact in apiFollowedArtifacts) {
			// The comparison is exact and case-sensitive, unlike `ArtifactType.fromName`. Any
			// other type stores no part but still gets a followed row.
			if (apiFollowedArtifact.artifactType == "card") {
				val apiCard = gson.fromJson<ApiCard>(apiFollowedArtifact.artifact, ApiCard::class.java)
				val cardDao = db.cardDao()
				cardDao.replace(apiCard, true, true)

				val apiCardHistory = gson.fromJson<ApiCardHistory>(apiFollowedArtifact.last_event, ApiCardHistory::class.java)
				// An `actionId` of 0 is treated as having no last event, so no history row is
				// inserted.
				if (apiCardHistory.actionId != 0L) {
					val cardHistoryDao = db.cardHistoryDao()
					cardHistoryDao.insert(CardHistory.create(apiCardHistory))
				}
			} else if (apiFollowedArtifact.artifactType == "document") {
				val apiDocument = gson.fromJson<ApiDocument>(apiFollowedArtifact.artifact, ApiDocument::class.java)
				val documentDao = db.documentDao()
				documentDao.insert(Document.create(apiDocument))

				val apiDocumentHistory = gson.fromJson<ApiDocumentHistory>(apiFollowedArtifact.last_event, ApiDocumentHistory::class.java)
				if (apiDocumentHistory.documentId != 0L) {
					val documentHistoryDao = db.documentHistoryDao()
					documentHistoryDao.insert(DocumentHistory.create(apiDocumentHistory))
				}
			}
		}
		// The followed rows are inserted after their parts; every API entry gets a row, including
		// those whose type matched neither branch.
		insert(FollowedArtifact.create(apiFollowedArtifacts))
	}
}
