package issues

import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Issue

/**
 * The issues or risks ([kind]) of one workspace with their tags, loaded again when the issue or
 * tag tables change, or another workspace or kind is set.
 */
class IssuesViewModel : DatabaseObserverViewModel<List<Issue>>() {

    private var projectId = 0L
    private var kind = Issue.Kind.ISSUE

    override fun getTableNames(): Array<String> = arrayOf(Issue::class.java.simpleName, ArtifactTag::class.java.simpleName)

    override fun loadData(db: AppDatabase): List<Issue> = db.issueDao().getIssuesWithTags(projectId, kind)

    fun load(projectId: Long, kind: Issue.Kind) {
        this.projectId = projectId
        this.kind = kind
        refresh()
    }
}
