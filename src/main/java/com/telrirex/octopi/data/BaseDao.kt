/*
 * Generic Room insert, update and delete methods for single rows or lists, inherited by each
 * entity DAO; the single-row insert returns the new row id.
 */
package com.telrirex.octopi.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T> {

    @Insert
    fun insert(items: List<T>)

    @Insert
    fun insert(item: T): Long

    @Update
    fun update(item: List<T>)

    @Update
    fun update(item: T)

    @Delete
    fun delete(item: List<T>)

    @Delete
    fun delete(item: T)
}
