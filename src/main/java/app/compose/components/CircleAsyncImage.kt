/*
 * Loads an image from a URL with Coil and shows it cropped into a circle of the given size; SVG
 * sources are handled too.
 */
package app.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

@Composable
fun CircleAsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    size: Dp
) {
    // SvgDecoder is added so SVG URLs decode as well. ContentScale.Crop fills the whole square
    // before the circle clip, so the circle has no empty edges.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = modifier.clip(CircleShape).size(size),
        contentScale = ContentScale.Crop
    )
}
