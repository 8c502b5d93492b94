/*
 * Declares lookups and deletion of access entries by artifact, plus a default method that replaces
 * an artifact's entries using BaseDao's insert.
 */
package com.telrirex.octopi.data

import com.telrirex.octopi.sync.api_models.ApiAccessibleGroupsAndUsers

interface AccessibleGroupOrUserDao : BaseDao<AccessibleGroupOrUser> {

    fun getAll(): List<AccessibleGroupOrUser>

    fun getList(artifactType: AccessibleGroupOrUser.ArtifactType, artifactId: String): List<AccessibleGroupOrUser>

    operator fun get(userId: Long): AccessibleGroupOrUser?

    fun delete(artifactType: AccessibleGroupOrUser.ArtifactType, artifactId: String)

    /**
     * Deletes first so entries missing from the new response do not remain beside the inserted
     * ones.
     */
    fun replaceAll(artifactType: AccessibleGroupOrUser.ArtifactType, artifactId: String, api: ApiAccessibleGroupsAndUsers) {
        delete(artifactType, artifactId)
        insert(AccessibleGroupOrUser.create(artifactType, artifactId, api))
    }
}
