/*
 * The operator get lets callers write dao[projectId], and the result may be null.
 */
package com.telrirex.octopi.data

interface ProjectReportDao : BaseDao<ProjectReport> {
    operator fun get(projectId: Long): ProjectReport?
}
