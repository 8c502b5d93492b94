package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppTypography
import androidx.compose.ui.graphics.Color
import com.telrirex.octopi.data.PortfolioProject
import org.joda.time.DateTime

/**
 * A workspace card of a portfolio: its name, its status, its deviation and priority in their
 * colours, its manager and its current milestone.
 */
@Composable
internal fun ProjectCardContent(project: PortfolioProject) {
    val deviation = PortfolioProject.Deviation.fromValue(project.deviation)
    val priority = PortfolioProject.Priority.fromValue(project.priority)
    Column {
        Text(project.name, style = AppTypography.title)
        if (project.status.isNotEmpty()) Text(project.status, style = AppTypography.body)
        Text(deviation.title, style = AppTypography.label, color = Color(deviation.color))
        Text(priority.title, style = AppTypography.label, color = Color(priority.color))
        Text(project.manager.userName, style = AppTypography.caption)
        project.currentMilestone?.let { milestone ->
            val date = milestone.date?.let { " " + DateTime(it).toString("d MMM yyyy") } ?: ""
            Text(milestone.name + date, style = AppTypography.caption)
        }
    }
}
