package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A policy with its rules, as DlpPolicyDao.policyWithParts() reads them.
 */
class DlpPolicyWithParts {
    @Embedded
    var policy: DlpPolicy? = null

    @JvmField
    @Relation(parentColumn = "id", entityColumn = "policyId")
    var rules: List<DlpPolicyRule> = ArrayList()
}
