package app.portfolios.workspaces

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.compose.components.ScaffoldWithCenterAlignedTopBar
import app.theme.AppSpacing
import app.theme.AppTypography
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.PortfolioProject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * One workspace of a portfolio as the portfolio sees it: description, status, deviation,
 * priority, manager and current milestone.
 */
@Composable
fun WorkspaceDetailsScreen(portfolioId: Long, portfolioItemId: Long) {
    val context = LocalContext.current
    val project by produceState<PortfolioProject?>(null, portfolioId, portfolioItemId) {
        value = withContext(Dispatchers.IO) { AppDatabase.get().portfolioProjectDao().get(portfolioId, portfolioItemId) }
    }
    ScaffoldWithCenterAlignedTopBar(
        title = project?.name ?: "",
        navigationIcon = ImageVector.vectorResource(R.drawable.material_outline_arrow_back_24),
        onBack = { (context as? Activity)?.finish() },
    ) { padding ->
        val shown = project ?: return@ScaffoldWithCenterAlignedTopBar
        Column(
            modifier = Modifier.fillMaxWidth().padding(padding).padding(AppSpacing.medium)
                .verticalScroll(rememberScrollState())
        ) {
            Attribute(stringResource(R.string.description), shown.description)
            Attribute(stringResource(R.string.status), shown.status)
            val deviation = PortfolioProject.Deviation.fromValue(shown.deviation)
            Attribute(stringResource(R.string.deviation), deviation.title, Color(deviation.color))
            val priority = PortfolioProject.Priority.fromValue(shown.priority)
            Attribute(stringResource(R.string.priority), priority.title, Color(priority.color))
            shown.currentMilestone?.let { milestone ->
                val date = milestone.date?.let { " " + DateTime(it).toString("d MMM yyyy") } ?: ""
                Attribute(stringResource(R.string.common_current_milestone), milestone.name + date)
            }
            Text(shown.manager.userName, style = AppTypography.caption)
        }
    }
}

@Composable
private fun Attribute(label: String, value: String, color: Color = Color.Unspecified) {
    Text(label, style = AppTypography.label, modifier = Modifier.padding(top = AppSpacing.small))
    Text(value, style = AppTypography.body, color = color)
}
