/*
 * Adds to BaseDao a lookup and a delete keyed by user id.
 */
package com.telrirex.octopi.data

interface WorkloadDao : BaseDao<Workload> {
    fun get(userId: Long): Workload?
    fun delete(userId: Long)
}
