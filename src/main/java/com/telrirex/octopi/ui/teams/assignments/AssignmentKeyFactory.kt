/*
 * Gives LazyColumn item keys for assignments as the assignment id, ignoring the index, and can be
 * passed as a key lambda.
 */
package com.telrirex.octopi.ui.teams.assignments

import com.telrirex.octopi.data.AssignmentHolder

internal object AssignmentKeyFactory : (Int, AssignmentHolder) -> Any {
    fun key(index: Int, item: AssignmentHolder) = item.assignment.id

    override fun invoke(index: Int, item: AssignmentHolder): Any = key(index, item)
}
