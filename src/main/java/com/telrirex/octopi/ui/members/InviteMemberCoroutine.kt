/*
 * Wraps an InviteMember upload in a suspend block that waits 500 ms and then enqueues it on the
 * shared SyncManager instance.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.InviteMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Because it implements the suspend function type, an instance can be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected.
 */
internal class InviteMemberCoroutine(private val member: InviteMember) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Short pause before the invite upload is enqueued
		delay(500)
		SyncManager.getInstance().enqueue(member)
	}
}
