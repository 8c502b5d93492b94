/*
 * Creates a card template on the server from an existing card, then stores the returned template
 * locally. onStart sends the request. Success keeps the response in the template field and reports
 * the upload successful; failure passes the error to setError. onSave inserts the kept template,
 * so it needs a successful onStart first: reading the lateinit field before it is set throws.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CardTemplate
import com.telrirex.octopi.sync.api_models.ApiCardTemplate

class CreateCardTemplate(private val title: String,
                         private val projectId: Long,
                         private val cardId: Long
                        ): SyncUpload() {

    private lateinit var template: ApiCardTemplate

    override fun onSave() {
        val cardTemplateDao = AppDatabase.get().cardTemplateDao()
        cardTemplateDao.insert(CardTemplate.create(template))
    }

    override fun onStart() {
        // The title is trimmed before it is sent; the card id tells the server which card the
        // template is built from.
        PPApplication.getApiClient().createCardTemplate(projectId, title.trim(), cardId, object: ApiCallback<ApiCardTemplate> {
            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to create card template: " +  error.message)
                // On this path the template field is never set.
                setError(error)
            }

            override fun success(result: ApiResponse<ApiCardTemplate>) {
                Logger.logWithTag(TAG, "(API) Successfully created card template")
                // onSave reads this field, so it is set before the upload is reported successful.
                this@CreateCardTemplate.template = result.data
                uploadSuccessful()
            }
        })
    }

    companion object {
        private val TAG = CreateCardTemplate::class.java.simpleName
    }
}
