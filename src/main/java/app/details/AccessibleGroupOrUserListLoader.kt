/*
 * Loads the users, groups and teams that can access one project or card, and reloads whenever any
 * of the observed tables change. Project id "0" lists every stored user, then every group and team
 * when they are included, each wrapped in a new entry. Any other artifact uses its stored access
 * entries, with groups and teams filtered out unless included.
 */
package app.details

import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ProjectGroup
import com.telrirex.octopi.data.ProjectMember
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.data.Team

class AccessibleGroupOrUserListLoader(private val artifactType: AccessibleGroupOrUser.ArtifactType, private val artifactId: String, private val includeGroups: Boolean, private val includeTeams: Boolean) : DatabaseObserverViewModel<List<AccessibleGroupOrUser?>>() {

    /**
     * Each companion reduces to its class's simple name, e.g. ...data.SimpleUser$Companion gives
     * "SimpleUser".
     */
    private val observedTables = simpleNamesOf(SimpleUser.Companion, ProjectMember.Companion, ProjectGroup.Companion, Team.Companion, AccessibleGroupOrUser.Companion)

    override fun getTableNames() = observedTables

    override fun loadData(db: AppDatabase): List<AccessibleGroupOrUser?> {
        val items: ArrayList<AccessibleGroupOrUser?> = ArrayList()
        // Project id "0": all users, plus all groups and teams when included
        if (artifactType == AccessibleGroupOrUser.ArtifactType.PROJECT && artifactId == "0") {
            // The flags mark the kind of entry: users are false,false, groups true,false and teams
            // true,true.
            items.addAll(AppDatabase.get().simpleUserDao().getAll().map { mUser -> AccessibleGroupOrUser(artifactType, artifactId, mUser.id, false, false, mUser.name, mUser.avatarUrl) })
            if (includeGroups) {
                items.addAll(AppDatabase.get().projectGroupDao().getAllGroups().map { mGroup -> AccessibleGroupOrUser(artifactType, artifactId, mGroup.id, true, false, mGroup.name, mGroup.avatarUrl) })
            }
            if (includeTeams) {
                items.addAll(AppDatabase.get().teamDao().getAll().map { team -> AccessibleGroupOrUser(artifactType, artifactId, team.id, true,
                        true, team.name, team.getAvatarUrl()) })
            }
        } else {
            var list = AppDatabase.get().accessibleGroupOrUserDao().getList(artifactType, artifactId)
            // A card with no entries of its own falls back to its project's entries, and a missing
            // card gives an empty list. artifactId must parse as a Long here, or toLong throws.
            if (artifactType == AccessibleGroupOrUser.ArtifactType.CARD && list.isEmpty()) {
                list = AppDatabase.get().cardDao().get(artifactId.toLong(), false)?.let { card -> AppDatabase.get().accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.PROJECT, card.project.id.toString()) } ?: run { ArrayList() }
            }
            if (!includeTeams) {
                list = list.filter { item -> !item.isTeam }
            }
            if (!includeGroups) {
                // Teams also have isGroup true, so this filter keeps them, and only the check
                // above removes them. For example, includeGroups false with includeTeams true
                // keeps users and teams.
                list = list.filter { item -> !item.isGroup || item.isTeam }
            }
            items.addAll(list)
        }
        return items
    }

}
