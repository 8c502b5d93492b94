package com.telrirex.octopi.data

/**
 * A team request with the artifact it is about, as the team's assignment list shows it.
 */
class TeamRequestHolder(
    var request: TeamRequest,
    var card: Card? = null,
    var issue: Issue? = null
)
