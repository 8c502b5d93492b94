/*
 * Supplies a Project ordering as a plain function object.
 */
package com.telrirex.octopi.ui.members

import com.telrirex.octopi.data.Project

// Orders projects by name, ignoring case
internal object ProjectNameComparator : (Project, Project) -> Int {
	override fun invoke(first: Project, second: Project): Int {
		// Each project's second destructured component is taken as its name; for example, "alpha"
		// against "Beta" gives a negative result.
		val (_, firstName) = first
		val (_, secondName) = second
		return firstName.compareTo(secondName, true)
	}
}
