package com.telrirex.octopi.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiDlpPolicy

/**
 * A project's data loss prevention policy; its rules are loaded with it by DlpPolicyDao.get().
 */
@Entity
class DlpPolicy {
    @PrimaryKey
    var id: Long = 0
    var projectId: Long = 0
    var name: String = ""

    @Ignore
    var rules: List<DlpPolicyRule> = ArrayList()

    /**
     * The message to show when the user tries [event] and a rule of this policy holds it back.
     */
    fun warningMessage(event: DlpPolicyRule.Event): String? {
        return rules.firstOrNull { it.event == event && !it.allowed }?.warning_message
    }

    companion object {
        fun create(projectId: Long, api: ApiDlpPolicy): DlpPolicy {
            return DlpPolicy().apply {
                id = api.id
                this.projectId = projectId
                name = api.name
            }
        }
    }
}
