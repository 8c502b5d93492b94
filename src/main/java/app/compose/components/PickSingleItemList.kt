package app.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import app.theme.AppSpacing
import app.theme.AppTypography
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A pick list in which one item is chosen, with a search field that narrows the items by their
 * text. fetchFilterItems may read the database: it runs off the main thread. Choosing an item
 * reports it; closing the list reports null. selectPaddingHandle keeps the list above the
 * system's navigation bar.
 */
@Composable
fun PickSingleItemList(
    title: String,
    fetchFilterItems: () -> List<FilterItem>,
    selectPaddingHandle: Boolean = false,
    onMemberSelected: (FilterItem?) -> Unit,
) {
    val all by produceState<List<FilterItem>>(emptyList()) {
        value = withContext(Dispatchers.IO) { fetchFilterItems() }
    }
    val query = remember(calculation = EmptyQueryFactory())
    val shown = all.filter { it.text.contains(query.value, ignoreCase = true) }
    Dialog(onDismissRequest = { onMemberSelected(null) }) {
        Surface(modifier = if (selectPaddingHandle) Modifier.navigationBarsPadding() else Modifier) {
            Column {
                Text(title, modifier = Modifier.padding(AppSpacing.medium), style = AppTypography.title)
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.medium), verticalAlignment = Alignment.CenterVertically) {
                    AppTextField(
                        modifier = Modifier.weight(1f),
                        value = TextFieldValue(query.value),
                        singleLine = true,
                        onValueChange = QueryTextSetter(query),
                    )
                    SearchTextFieldContent.iconContent()
                }
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    items(shown.size, contentType = IndexedOptionMapper(NullOptionMapper(), shown), itemContent = { OptionItemsRenderer(shown, ItemSelectForwarder(onMemberSelected), 0)(this, it) })
                }
                TextButton(onClick = { onMemberSelected(null) }, content = PickItemsListContent.buttonContent)
            }
        }
    }
}
