package com.telrirex.octopi.data

import androidx.room.Dao

@Dao
interface DlpPolicyRuleDao : BaseDao<DlpPolicyRule>
