/*
 * Reads one project's card templates through the DAO for the fragment's list.
 */
package com.telrirex.octopi.ui.board

import app.details.DatabaseObserverViewModel
import app.details.simpleNamesOf
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CardTemplate

internal class CardTemplatesLoader(private val projectId: Long): DatabaseObserverViewModel<List<CardTemplate>>() {

	/**
	 * Built once per loader and returned on every getTableNames call.
	 */
	private val tableNames = simpleNamesOf(CardTemplate)

	override fun getTableNames(): Array<String> = tableNames

	override fun loadData(db: AppDatabase): List<CardTemplate> = db.cardTemplateDao().getTemplates(projectId)

}
