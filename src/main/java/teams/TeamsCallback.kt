package teams

/**
 * A host of MyTeamsDialog that takes the defaults the dialog applies when it is confirmed.
 */
interface TeamsCallback {
    fun onDefaultsApplied(first: Boolean, second: Boolean)
}
