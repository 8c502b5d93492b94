/*
 * Shows up to four contributor avatars, plus a "+N" counter for the rest. The current user is
 * listed first, then everyone else by name. onFinishInflate binds the child views, so
 * setContributors and copyFrom work only after inflation. copyFrom mirrors another instance's
 * already-rendered state, reusing its drawables instead of loading images again.
 */
package com.telrirex.octopi.uiglobal.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.SimpleUser
import java.util.Comparator
import java.util.Locale

class CardContributorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Four avatar slots in display order. Slot i shows the i-th sorted contributor.
     */
    private val avatarViews = ArrayList<ImageView>()
    private lateinit var contributorLayout: View
    private lateinit var contributorMore: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        contributorLayout = findViewById(R.id.card_contributors_layout)
        contributorMore = findViewById(R.id.card_contributor_more)
        avatarViews += findViewById<ImageView>(R.id.contributorImage0)
        avatarViews += findViewById<ImageView>(R.id.contributorImage1)
        avatarViews += findViewById<ImageView>(R.id.contributorImage2)
        avatarViews += findViewById<ImageView>(R.id.contributorImage3)
    }

    /**
     * The current user sorts ahead of everyone. Other names use case-sensitive String.compareTo,
     * so "Zoe" comes before "adam".
     */
    private fun compareContributors(currentUserId: Long, lhs: SimpleUser, rhs: SimpleUser): Int {
        return when (currentUserId) {
            lhs.id -> -1
            rhs.id -> 1
            else -> lhs.name.compareTo(rhs.name)
        }
    }

    fun setContributors(contributors: List<SimpleUser>?) {
        if (contributors.isNullOrEmpty()) {
            contributorLayout.visibility = View.GONE
        } else {
            val currentUserId = AppPreferences.requireInstance().currentUserId
            val sortedContributors = contributors.sortedWith(Comparator { o1, o2 ->
                compareContributors(
                    currentUserId,
                    o1,
                    o2
                )
            })

            contributorLayout.visibility = View.VISIBLE
            // With 6 contributors the counter shows "+2". With 4 or fewer it is hidden, although
            // its text is still set, for example "+-1" for 3.
            contributorMore.visibility = if (sortedContributors.size > 4) View.VISIBLE else View.GONE
            contributorMore.text = String.format(Locale.US, "+%d", sortedContributors.size - 4)
            for (i in avatarViews.indices) {
                // With 2 contributors, slots 0 and 1 are shown and loaded, and slots 2 and 3 are
                // gone.
                avatarViews[i].visibility = if (sortedContributors.size > i) View.VISIBLE else View.GONE
                if (sortedContributors.size > i) {
                    PPApplication.getStore().loadImage(sortedContributors[i].avatarUrl, avatarViews[i])
                }
            }
        }
    }

    /**
     * Indexes other.avatarViews with this view's indices, so both views must have been inflated
     * with all four slots.
     */
    fun copyFrom(other: CardContributorsView) {
        contributorLayout.visibility = other.contributorLayout.visibility
        contributorMore.visibility = other.contributorMore.visibility
        contributorMore.text = other.contributorMore.text
        for (i in avatarViews.indices) {
            avatarViews[i].visibility = other.avatarViews[i].visibility
            avatarViews[i].setImageDrawable(other.avatarViews[i].drawable)
        }
    }
}
