/*
 * Keys each request row by its request id and ignores the index.
 */
package com.telrirex.octopi.ui.teams.assignments

import com.telrirex.octopi.data.TeamRequestHolder

internal object RequestKeyFactory {
    fun key(index: Int, item: TeamRequestHolder) = item.request.id
}
