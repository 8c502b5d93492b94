package defaults

/**
 * The defaults that MyTeamsDialog hands to its TeamsCallback: both on.
 */
object SyncDefaults {
    @JvmStatic
    fun firstDefault() = true

    @JvmStatic
    fun secondDefault() = true
}
