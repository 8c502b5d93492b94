package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.image.ImageRequest as HandlerRequest
import app.image.RequestHandler
import coil.ImageLoader as CoilImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import imaging.ImageLoadListener
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The app's image store (PPApplication.getStore()): loads images by address (a String or Uri)
 * into views or as bitmaps, with Coil's memory and disk caches. Addresses that a RequestHandler
 * claims are loaded through it.
 */
class ImageLoader(context: Context, vararg handlers: RequestHandler) {

    /** Where a loaded image came from. */
    enum class LoadedFrom { MEMORY, DISK, NETWORK }

    /** Gets a loaded bitmap; onLoaded hands it on to onBitmapLoaded unless overridden. */
    interface Callback {
        fun onLoaded(bitmap: Bitmap, from: LoadedFrom) = onBitmapLoaded(bitmap, from)

        fun onBitmapLoaded(bitmap: Bitmap, from: LoadedFrom) {}

        fun onFailed(error: Throwable?) {}
    }

    private val context: Context = context.applicationContext
    private val coil: CoilImageLoader = CoilImageLoader.Builder(this.context)
        .components { add(HandlerFetcher.Factory(handlers.toList())) }
        .build()

    fun load(source: Any?, view: ImageView) = into(source, view)

    fun load(source: Any?, view: ImageView, listener: ImageLoadListener?) = into(source, view, listener = listener)

    /** Loads the image at size x size pixels for the callback. */
    fun load(source: Any?, size: Int, callback: Callback) = toCallback(source, size, callback)

    fun loadAvatar(source: Any?, view: ImageView) = into(source, view, circle = true)

    fun loadImage(source: Any?, view: ImageView) = into(source, view)

    fun loadImage(source: Any?, view: ImageView, size: Int) = into(source, view, size = size)

    fun loadImage(source: Any?, view: ImageView, size: Int, listener: ImageLoadListener?) =
        into(source, view, size = size, listener = listener)

    fun loadImage(source: Any?, view: ImageView, placeholder: Drawable?, error: Drawable?, listener: ImageLoadListener?) =
        into(source, view, placeholder = placeholder, error = error, listener = listener)

    fun loadImage(source: Any?, callback: Callback) = toCallback(source, null, callback)

    /** Loads the image scaled down to at most size pixels a side. */
    fun loadImageScaled(source: Any?, view: ImageView, size: Int) = into(source, view, size = size)

    fun loadThumbnail(source: Any?, view: ImageView, listener: ImageLoadListener?) = into(source, view, listener = listener)

    /** Loads the image and waits for it; call it off the main thread. */
    @Throws(IOException::class)
    fun loadBitmap(source: Any?): Bitmap {
        val request = ImageRequest.Builder(context).data(source).allowHardware(false).build()
        return when (val result = runBlocking { coil.execute(request) }) {
            is SuccessResult -> result.drawable.toBitmap()
            is ErrorResult -> throw IOException("Image $source failed to load", result.throwable)
        }
    }

    private fun into(
        source: Any?,
        view: ImageView,
        size: Int? = null,
        circle: Boolean = false,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        listener: ImageLoadListener? = null,
    ) {
        val request = ImageRequest.Builder(view.context)
            .data(source)
            .target(view)
            .placeholder(placeholder)
            .error(error)
            .apply {
                // A view that is GONE is never measured, so no size of its own would come: the screen's width bounds its image
                if (size != null) size(size) else if (view.visibility == View.GONE) size(view.resources.displayMetrics.widthPixels)
                if (circle) transformations(CircleCropTransformation())
                if (listener != null) listener(
                    onSuccess = { _, _ -> listener.onSuccess() },
                    onError = { _, result -> listener.onError(result.throwable as? Exception ?: Exception(result.throwable)) },
                )
            }
            .build()
        coil.enqueue(request)
    }

    private fun toCallback(source: Any?, size: Int?, callback: Callback) {
        val request = ImageRequest.Builder(context)
            .data(source)
            .allowHardware(false)
            .apply { if (size != null) size(size) }
            .listener(
                onSuccess = { _, result -> callback.onLoaded(result.drawable.toBitmap(), loadedFrom(result.dataSource)) },
                onError = { _, result -> callback.onFailed(result.throwable) },
            )
            .build()
        coil.enqueue(request)
    }

    private fun loadedFrom(source: DataSource) = when (source) {
        DataSource.MEMORY_CACHE, DataSource.MEMORY -> LoadedFrom.MEMORY
        DataSource.DISK -> LoadedFrom.DISK
        DataSource.NETWORK -> LoadedFrom.NETWORK
    }

    /** Fetches the addresses a RequestHandler claims through it, off the main thread. */
    private class HandlerFetcher(
        private val handler: RequestHandler,
        private val uri: Uri,
        private val options: Options,
    ) : Fetcher {
        override suspend fun fetch(): FetchResult {
            val result = withContext(Dispatchers.IO) { handler.load(HandlerRequest(uri), 0) }
                ?: throw IOException("No image for $uri")
            return DrawableResult(
                drawable = BitmapDrawable(options.context.resources, result.bitmap),
                isSampled = false,
                dataSource = when (result.loadedFrom) {
                    LoadedFrom.MEMORY -> DataSource.MEMORY
                    LoadedFrom.DISK -> DataSource.DISK
                    else -> DataSource.NETWORK
                },
            )
        }

        class Factory(private val handlers: List<RequestHandler>) : Fetcher.Factory<Uri> {
            override fun create(data: Uri, options: Options, imageLoader: CoilImageLoader): Fetcher? =
                handlers.firstOrNull { it.canHandle(HandlerRequest(data)) }?.let { HandlerFetcher(it, data, options) }
        }
    }
}
