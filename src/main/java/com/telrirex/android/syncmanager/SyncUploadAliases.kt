package com.telrirex.android.syncmanager

/** The upload base under the names that the conflict checks of some uploads take. */
typealias BaseSyncUpload = SyncUpload
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias SyncUpload2<P, T> = SyncUpload
