/*
 * The view model holds the sync state of a CreateIssue upload.
 */
package app.issues

import app.details.SyncViewModel
import com.telrirex.octopi.sync.uploads.issues.CreateIssue

class CreateIssueViewModel : SyncViewModel<CreateIssue>()
