package sections

import com.telrirex.octopi.AppPreferences.TeamAssignmentsGroupBy

/**
 * A section of the team's assignment list: the grouping it belongs to, its id (which the
 * collapsed-sections preference stores) and the name its header shows.
 */
data class GroupKey(val groupBy: TeamAssignmentsGroupBy, val id: String, val name: String)
