/*
 * Lets Room open its database through DatabaseCallback: the delegate factory builds the real
 * helper from a rebuilt configuration.
 */
package com.telrirex.octopi.data

import androidx.sqlite.db.SupportSQLiteOpenHelper

// Wraps the configuration's callback in a DatabaseCallback.
class DatabaseOpenHelperFactory(private val delegate: SupportSQLiteOpenHelper.Factory) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Only the context, the name and the wrapped callback are copied into the new
        // configuration.
        val decoratedConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(DatabaseCallback(configuration.callback))
            .build()
        return delegate.create(decoratedConfiguration)
    }
}
