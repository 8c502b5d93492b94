/*
 * Declares stored SimpleUser access on top of BaseDao, plus a replaceAll default built from
 * deleteAll and insert.
 */
package com.telrirex.octopi.data

import com.telrirex.octopi.sync.api_models.ApiSimpleUser

@Suppress("unused")
interface SimpleUserDao : BaseDao<SimpleUser> {

    fun getAll(): List<SimpleUser>

    operator fun get(id: Long): SimpleUser?

    fun getForIds(ids: List<Long>): List<SimpleUser>

    fun deleteAll()

    /**
     * Deletes before inserting, so an empty list leaves no users stored.
     */
    fun replaceAll(users: List<ApiSimpleUser>) {
        deleteAll()
        insert(SimpleUser.create(users))
    }
}
