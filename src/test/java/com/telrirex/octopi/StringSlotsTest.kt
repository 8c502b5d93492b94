package com.telrirex.octopi

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/**
 * Each formatted string holds the slots that its callers fill: every getString / stringResource /
 * getFormattedString / getQuantityString call in the source (and every call of a helper that hands
 * its own arguments to getString) gives as many values as its string has slots; a string that the
 * code formats itself (String.format(getString(…), …), or a variable that it keeps it in) holds the
 * slots of that format call, and one that it puts beside a value holds none.
 */
class StringSlotsTest {
    private val values = File("src/main/res/values")
    private val strings = values.listFiles()!!.filter { it.name.endsWith(".xml") }.flatMap { file ->
        Regex("""<string name="(\w+)"[^>]*>(.*?)</string>""", RegexOption.DOT_MATCHES_ALL).findAll(file.readText()).map { it.groupValues[1] to it.groupValues[2] }
    }.toMap()
    // Numbers that the code uses for strings, as public.xml pins them
    private val pinned = Regex("""<public type="string" name="(\w+)" id="0x(\w+)"""").findAll(File(values, "public.xml").readText())
        .associate { it.groupValues[2].toLong(16).toString() to it.groupValues[1] }
    // The calls that format a string, with the arguments that come before its values
    private val calls = mapOf("getString" to 1, "stringResource" to 1, "getFormattedString" to 1, "getQuantityString" to 2)
    private val sources = File("src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }.associateWith { it.readText() }

    @Test
    fun eachStringHoldsTheSlotsItsCallersFill() {
        // The helpers that take a string's id and format it with their own parameters
        val helpers = sources.values.flatMap { src ->
            Regex("""\bgetString\(\s*([a-z]\w*)\s*,""").findAll(src).mapNotNull { call ->
                val args = arguments(src, call.range.first + call.value.indexOf('(') + 1)
                val declaration = Regex("""(?:fun|void|String|CharSequence)\s+(\w+)\s*\(([^)]*)\)""").findAll(src.substring(0, call.range.first)).lastOrNull()
                if (declaration == null || declaration.groupValues[1] in calls || args.any { it.startsWith("*") } || !Regex("""\b${call.groupValues[1]}\b""").containsMatchIn(declaration.groupValues[2])) null
                else declaration.groupValues[1] to args.size - 1
            }.toList()
        }.toMap()
        val mismatches = sortedSetOf<String>()
        for ((file, src) in sources) {
            fun check(name: String, given: Int, chosen: Boolean, at: Int) {
                val slots = slots(strings[name] ?: "")
                // One string among several that share the call's values may leave some out ("Assigned by you")
                if (slots != given && !(chosen && slots < given)) {
                    mismatches += "${file.name}:${src.substring(0, at).count { it == '\n' } + 1} $name has $slots slots, its caller gives $given"
                }
            }
            for (call in Regex("""\b(\w+)\(""").findAll(src)) {
                val function = call.groupValues[1]
                if (function !in calls && function !in helpers) continue
                val end = IntArray(1)
                val args = arguments(src, call.range.last + 1, end)
                val names = args.firstOrNull()?.let { ids(it) } ?: emptyList()
                if (names.isEmpty() || args.any { it.startsWith("*") }) continue
                var given = helpers[function] ?: (args.size - calls.getValue(function))
                if (given == 0) given = formattedLater(src, call.range.first, end[0]) ?: 0
                names.forEach { check(it, given, names.size > 1, call.range.first) }
            }
            for (call in Regex("""R\.string\.(\w+)\.asFormattedString\(""").findAll(src)) {
                check(call.groupValues[1], arguments(src, call.range.last + 1).size, false, call.range.first)
            }
        }
        assertEquals("", mismatches.joinToString("\n"))
    }

    /**
     * The values that a format call gives the text of a call at [start]..[end]: an enclosing
     * format(getString(…), …), or one on the variable that keeps the whole text; null if none.
     */
    private fun formattedLater(src: String, start: Int, end: Int): Int? {
        val from = maxOf(0, start - 300)
        val before = src.substring(from, start)
        val enclosing = Regex("""\b(?:format|getFormattedString)\(\s*(?:Locale[\w.()]*\s*,\s*)?[\w.()]*$""").find(before)
        val variable = Regex("""(\w+)\s*=\s*[\w.()]*$""").find(before)?.takeIf { src.substring(end + 1, minOf(src.length, end + 40)).trimStart(' ', '\t').firstOrNull() in listOf(';', '\n', '\r') }
        val open = when {
            enclosing != null -> from + enclosing.range.first + enclosing.value.indexOf('(')
            variable != null -> Regex("""\bformat\(\s*(?:Locale[\w.()]*\s*,\s*)?${variable.groupValues[1]}\s*,""").find(src)?.let { it.range.first + it.value.indexOf('(') } ?: return null
            else -> return null
        }
        val args = arguments(src, open + 1)
        return args.size - 1 - if (args[0].startsWith("Locale")) 1 else 0
    }

    /** The strings that an id argument names: R.string.x, or a number that public.xml pins, each of a choice. */
    private fun ids(argument: String) = Regex("""R\.string\.(\w+)|\b(21\d{8})\b""").findAll(argument)
        .mapNotNull { it.groupValues[1].ifEmpty { pinned[it.groupValues[2]] } }.toList()

    /** A string's slots: the highest numbered one, or the count of unnumbered ones. */
    private fun slots(text: String): Int {
        val slots = Regex("""%(?:(\d+)\$)?[-#+ 0,(]*\d*(?:\.\d+)?[a-mo-zA-Z]""").findAll(text.replace("%%", "")).toList()
        return maxOf(slots.mapNotNull { it.groupValues[1].toIntOrNull() }.maxOrNull() ?: 0, slots.count { it.groupValues[1].isEmpty() })
    }

    /** The top-level arguments of the call whose list starts at [from]; [end] gets the closing parenthesis. */
    private fun arguments(src: String, from: Int, end: IntArray = IntArray(1)): List<String> {
        val args = mutableListOf<String>()
        val current = StringBuilder()
        var depth = 0
        var quoted = false
        var i = from
        while (i < src.length) {
            val c = src[i]
            when {
                quoted && c == '\\' -> { current.append(c).append(src[i + 1]); i++ }
                c == '"' -> { quoted = !quoted; current.append(c) }
                quoted -> current.append(c)
                c in "([{" -> { depth++; current.append(c) }
                c in ")]}" && depth == 0 -> break
                c in ")]}" -> { depth--; current.append(c) }
                c == ',' && depth == 0 -> { args += current.toString().trim(); current.clear() }
                else -> current.append(c)
            }
            i++
        }
        end[0] = i
        if (current.isNotBlank()) args += current.toString().trim()
        return args
    }
}
