package buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telrirex.octopi.R
import app.theme.AppTypography

/** The contents of the request screen's answer buttons. */
object RequestButtonContents {
    /** The deny button's label. */
    val denyButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.decline), style = AppTypography.button)
    }
}
