/*
 * Function object that orders assignment holders by their assignment's type string, ignoring case.
 */
package com.telrirex.octopi.data

internal object AssignmentTypeComparator : (AssignmentHolder, AssignmentHolder) -> Int {
    override fun invoke(first: AssignmentHolder, second: AssignmentHolder): Int {
        return first.assignment.type.compareTo(second.assignment.type, true)
    }
}
