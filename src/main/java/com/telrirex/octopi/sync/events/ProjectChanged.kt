package com.telrirex.octopi.sync.events

/** Posted when something in a project changed that its screens show. */
data class ProjectChanged(val projectId: Long)
