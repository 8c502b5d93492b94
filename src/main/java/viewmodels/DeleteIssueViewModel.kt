package viewmodels

import app.details.SyncViewModel
import com.telrirex.octopi.sync.uploads.issues.DeleteIssue

/**
 * Holds an issue's delete upload across configuration changes so the dialog can observe its
 * result.
 */
class DeleteIssueViewModel : SyncViewModel<DeleteIssue>()
