package com.telrirex.octopi.ui.teams.assignments

import com.telrirex.octopi.data.TeamRequestHolder

/** Content type of a request row, looked up by its index. */
class ArtifactTypeByIndex(
    private val requests: List<TeamRequestHolder>,
) : (Int) -> Any? {
    /**
     * The index must be in range for requests; an out-of-range index throws rather than returning
     * null.
     */
    override fun invoke(index: Int): Any? = requests[index].request.artifactType
}
