package app.details

/**
 * Example: a companion named "pkg.Notification$Companion" yields "Notification".
 */
fun simpleNamesOf(vararg elements: Any): Array<String> {
	return elements.map { item -> item::class.java.name.substringAfterLast('.').substringBefore('$') }.toTypedArray()
}
