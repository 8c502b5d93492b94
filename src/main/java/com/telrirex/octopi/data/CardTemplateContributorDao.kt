/*
 * Room data access for card template contributor rows, adding nothing beyond BaseDao.
 */
package com.telrirex.octopi.data

import androidx.room.Dao

@Dao
interface CardTemplateContributorDao : BaseDao<CardTemplateContributor>
