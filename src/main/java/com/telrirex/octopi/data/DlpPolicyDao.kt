package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDlpPolicy

@Dao
interface DlpPolicyDao : BaseDao<DlpPolicy> {

    @Query("DELETE FROM DlpPolicy WHERE projectId = :projectId")
    fun deleteForProject(projectId: Long)

    @Transaction
    @Query("SELECT * FROM DlpPolicy WHERE id = :policyId")
    fun policyWithParts(policyId: Long): DlpPolicyWithParts?

    /**
     * The policy with its rules filled in, or null when it isn't stored.
     */
    @Transaction
    fun get(id: Long): DlpPolicy? {
        val parts = policyWithParts(id) ?: return null
        return parts.policy?.apply { rules = parts.rules }
    }

    /**
     * The project's stored policies are replaced by [remotePolicies]; their old rules go with them
     * (the rules' foreign key cascades).
     */
    fun replace(projectId: Long, remotePolicies: List<ApiDlpPolicy>) {
        deleteForProject(projectId)
        insert(remotePolicies.map { DlpPolicy.create(projectId, it) })
        AppDatabase.get().dlpPolicyRuleDao().insert(remotePolicies.flatMap { DlpPolicyRule.create(it.id, it.rules) })
    }
}
