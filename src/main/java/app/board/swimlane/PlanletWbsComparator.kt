/*
 * Orders planlets by their wbsId, parsing each id with Planlet.parseWbs and comparing the parsed
 * values with Planlet.compareWbs.
 */
package app.board.swimlane

import com.telrirex.octopi.data.Planlet

object PlanletWbsComparator : (Planlet, Planlet) -> Int {
    override fun invoke(lp: Planlet, rp: Planlet): Int {
        val lval = Planlet.parseWbs(lp.wbsId)
        val rval = Planlet.parseWbs(rp.wbsId)
        return Planlet.compareWbs(lval, rval)
    }
}
