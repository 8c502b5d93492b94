package com.telrirex.octopi.data

import androidx.room.Entity
import androidx.room.ForeignKey
import com.telrirex.octopi.sync.api_models.ApiDlpPolicyRule

/**
 * One rule of a DLP policy: whether the user [event] is allowed, and the warning shown otherwise.
 */
@Entity(primaryKeys = ["policyId", "event"],
    foreignKeys = [ForeignKey(entity = DlpPolicy::class, parentColumns = ["id"], childColumns = ["policyId"], onDelete = ForeignKey.CASCADE)])
data class DlpPolicyRule(
    val policyId: Long,
    val event: Event,
    val allowed: Boolean,
    val warning_message: String?
) {

    enum class Event {
        ANY_SHARE,
        ANY_DOWNLOAD;

        companion object {
            fun fromName(name: String?): Event? {
                return values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            }
        }
    }

    companion object {
        /**
         * Rules whose event this app doesn't know are left out.
         */
        fun create(policyId: Long, api: List<ApiDlpPolicyRule>): List<DlpPolicyRule> {
            return api.mapNotNull { rule ->
                Event.fromName(rule.userEvent)?.let { DlpPolicyRule(policyId, it, !rule.isBlock, rule.warningMessage) }
            }
        }
    }
}
