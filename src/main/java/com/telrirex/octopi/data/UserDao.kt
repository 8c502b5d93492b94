/*
 * Adds to BaseDao a lookup of one User by id.
 */
package com.telrirex.octopi.data

interface UserDao : BaseDao<User> {
    fun get(id: Long): User?
}
