package utils

/** The string resource's text. */
fun Int.resourceToString(): String = ResourceUtils.getString(this)

/** This format filled with the arguments, as String.format does. */
fun String.formatArgs(vararg args: Any?): String = ResourceUtils.format(this, *args)
