package com.telrirex.octopi.ui.teams.assignments

import com.telrirex.octopi.data.AssignmentHolder

/** Content type of an assignment row, looked up by its index. */
class AssignmentTypeByIndex(
    private val assignments: List<AssignmentHolder>,
) : (Int) -> Any? {
    /**
     * The index must be in range for assignments; an out-of-range index throws rather than
     * returning null.
     */
    override fun invoke(index: Int): Any? = assignments[index].assignment.type
}
