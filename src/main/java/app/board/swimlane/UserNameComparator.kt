/*
 * Orders users by userName using String.compareTo, which is case-sensitive and compares by
 * character code.
 */
package app.board.swimlane

import com.telrirex.octopi.data.SimpleUser

object UserNameComparator : (SimpleUser, SimpleUser) -> Int {
    override fun invoke(ul: SimpleUser, ur: SimpleUser): Int {
        return ul.userName.compareTo(ur.userName)
    }
}
