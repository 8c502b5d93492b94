package app.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.theme.AppSpacing
import app.theme.AppTypography
import com.telrirex.octopi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A pick list in which several items may be checked. items gives all items and the ones picked
 * so far (it may read the database: it runs off the main thread); closing the list reports the
 * checked items.
 */
@Composable
fun PickMultipleItemsList(
    label: String,
    items: () -> Pair<List<FilterItem>, List<FilterItem>>,
    onChoiceSelected: (List<FilterItem>) -> Unit,
) {
    val loaded by produceState<Pair<List<FilterItem>, List<FilterItem>>?>(null) {
        value = withContext(Dispatchers.IO) { items() }
    }
    val selected = remember { mutableStateListOf<FilterItem>() }
    LaunchedEffect(loaded) {
        loaded?.let { selected.clear(); selected.addAll(it.second) }
    }
    val close = { onChoiceSelected(selected.toList()) }
    Dialog(onDismissRequest = close) {
        Surface {
            Column {
                Row(modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium)) {
                    Text(label, modifier = Modifier.weight(1f), style = AppTypography.title)
                    TextButton(onClick = SelectionClearer(selected)) { Text(stringResource(R.string.clear)) }
                }
                val all = loaded?.first.orEmpty()
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    items(all.size, contentType = IndexedItemMapper(NullItemMapper(), all), itemContent = { FilterItemsRenderer(all, selected, ItemToggler(selected), 0)(this, it) })
                }
                TextButton(onClick = close, content = PickItemsListContent.buttonContent)
            }
        }
    }
}
