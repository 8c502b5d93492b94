package app.details

/**
 * Example: a companion named "pkg.Notification$Companion" yields "Notification".
 */
fun simpleNamesOf(vararg elements: Any): Array<String> {
	return elements.map { item -> item::class.java.name.substringAfterLast('.').substringBefore('$') }.toTypedArray()
}

/**
 * The names of the tables behind the given model classes (a table is named as its class), which
 * a loader watches for changes.
 */
object ClassNames {

    @JvmStatic
    fun simpleNamesOf(vararg elements: Any): Array<String> = app.details.simpleNamesOf(*elements)

    @JvmStatic
    fun tableNames(vararg elements: Any): Array<String> = simpleNamesOf(*elements)
}
