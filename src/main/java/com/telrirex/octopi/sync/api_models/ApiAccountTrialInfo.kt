/*
 * Wraps a trial state string and reports expiry when it equals trial_expired ignoring case, so
 * TRIAL_EXPIRED also counts.
 */
package com.telrirex.octopi.sync.api_models

data class ApiAccountTrialInfo(val trialState: String) {
    fun isTrialExpired(): Boolean {
        return "trial_expired".equals(trialState, ignoreCase = true)
    }
}
