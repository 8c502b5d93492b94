package com.telrirex.octopi.data

/**
 * The project table's name and columns as ProjectDao and Project spell them.
 */
object DbConsts {
    const val DB_TABLE_PROJECTS = "Project"
    const val DB_COL_PROJECT_TYPE = "projectType"
}
