/*
 * Describes a screen to open in the main activity as a Parcelable: a location type, a string id,
 * an optional project id and an analytics source. openIn switches on the type. It either shows a
 * fragment through the MainHost, or shows the overview fragment and launches a details activity
 * over it with a slide-in animation. writeToParcel and HolderCreator must stay in step: each
 * nullable non-string field is preceded by a 0/1 presence int, enums travel by name, and mId
 * relies on writeString handling null. The companion factories build the board and
 * organization-switch cases.
 */
package com.telrirex.octopi.ui.main

import analytics.AnalyticsEvent
import analytics.EventSource
import android.os.Parcel
import android.os.Parcelable
import app.board.BoardListFragment
import app.details.LeaveOrganizationDialog
import app.groupby.OverviewFragment
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.conversations.ConversationDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentDetailsActivity
import com.telrirex.octopi.ui.members.MemberListFragment
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity
import host.MainHost

/**
 * mId is a string so it can carry either a numeric id, parsed with toLong for board, card,
 * document and planlet, or an organization name.
 */
class OpenLocationHolder internal constructor(
    private val mLocation: LocationType?,
    private val mId: String?,
    private val mProjectId: Long?,
    private val mFrom: EventSource?
) : MainActivity.OpenLocation {

    /**
     * Constants are written to parcels by name, so renaming one makes valueOf throw
     * IllegalArgumentException when an older parcel is read.
     */
    enum class LocationType {
        BOARD,
        BOARD_LIST,
        MEMBERS,
        CARD,
        CONVERSATION,
        DOCUMENT,
        PLANLET,
        SWITCH_ORGANIZATION_DIALOG
    }

    /**
     * Preconditions by type: BOARD and PLANLET need a numeric mId and a non-null mProjectId, CARD
     * and DOCUMENT need a numeric mId, and CONVERSATION needs mId and mProjectId; otherwise !!
     * throws NullPointerException or toLong throws NumberFormatException. Example: forBoard(42, 7,
     * src) stores "42", which becomes boardId 42 with project 7.
     */
    override fun openIn(callback: MainHost) {
        when (mLocation) {
            LocationType.BOARD -> {
                AnalyticsEvent.BOARD_OPENED.withSource(mFrom).send()

                val boardId = mId!!.toLong()

                callback.showFragment(
                    BoardViewFragment.newInstance(boardId, mProjectId!!),
                    BoardViewFragment.TAG
                )
            }
            LocationType.BOARD_LIST -> {
                callback.showFragment(BoardListFragment.newInstance(true), BoardListFragment.getTag())
            }
            LocationType.MEMBERS -> {
                callback.showFragment(MemberListFragment(), MemberListFragment.TAG)
            }
            LocationType.CARD -> {
                val cardId = mId!!.toLong()
                val intent = CardDetailsActivity.createIntent(cardId, mFrom)

                // The overview fragment is shown first so it sits beneath the card screen; request
                // code 1 lets the host activity get the card result in onActivityResult.
                callback.showFragment(OverviewFragment.newInstance(true), OverviewFragment::class.java.toString())
                callback.getHostActivity().startActivityForResult(intent, 1)
                callback.getHostActivity().overridePendingTransition(
                    R.anim.slide_details_in,
                    R.anim.hold_still
                )
            }
            LocationType.CONVERSATION -> {
                callback.showFragment(OverviewFragment.newInstance(true), OverviewFragment::class.java.toString())

                callback.getHostActivity()
                    .startActivity(
                        ConversationDetailsActivity.createCommentTypeIntent(
                            CommentTypeId.Post(mId!!, mProjectId!!)
                        )
                    )

                callback.getHostActivity().overridePendingTransition(
                    R.anim.slide_details_in,
                    R.anim.hold_still
                )
            }
            LocationType.DOCUMENT -> {
                callback.showFragment(OverviewFragment.newInstance(true), OverviewFragment::class.java.toString())

                callback.getHostActivity().startActivity(
                    DocumentDetailsActivity.createIntent(mId!!.toLong())
                )

                callback.getHostActivity().overridePendingTransition(
                    R.anim.slide_details_in,
                    R.anim.hold_still
                )
            }
            LocationType.PLANLET -> {
                val intent = PlanletDetailsActivity.createIntent(mProjectId!!, mId!!.toLong(), mFrom)
                // Unlike the other detail cases, no fragment is shown first; the planlet screen
                // opens over whatever the host currently shows.
                callback.getHostActivity().startActivity(intent)

                callback.getHostActivity().overridePendingTransition(
                    R.anim.slide_details_in,
                    R.anim.hold_still
                )
            }
            LocationType.SWITCH_ORGANIZATION_DIALOG -> {
                callback.showFragment(OverviewFragment.newInstance(true), OverviewFragment::class.java.toString())
                LeaveOrganizationDialog.newInstance(mId ?: "")
                    .show(callback.hostFragmentManager)
            }
            else -> {
                // A null mLocation reaches this branch, so openIn throws IllegalArgumentException
                // for it.
                throw IllegalArgumentException()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenLocationHolder) return false

        if (mLocation != other.mLocation) return false
        if (mId != other.mId) return false
        if (mProjectId != other.mProjectId) return false
        // mFrom is compared by reference rather than with equals.
        return mFrom === other.mFrom
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash over the same four fields as equals, with null fields adding
        // 0, so equal holders hash alike.
        var result = mLocation?.hashCode() ?: 0
        result = 31 * result + (mId?.hashCode() ?: 0)
        result = 31 * result + (mProjectId?.hashCode() ?: 0)
        result = 31 * result + (mFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenLocationHolder(mLocation=$mLocation, mId=$mId, mProjectId=$mProjectId, mFrom=$mFrom)"
    }

    /**
     * Example layout for forBoard(42, 7, null): int 1, "BOARD", "42", int 1, long 7, int 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (mLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(mLocation.name)
        }
        out.writeString(mId)
        if (mProjectId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(mProjectId)
        }
        if (mFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(mFrom.name)
        }
    }

    class HolderCreator : Parcelable.Creator<OpenLocationHolder> {
        override fun createFromParcel(parcel: Parcel): OpenLocationHolder {
            // Kotlin evaluates arguments left to right, so each presence int is read just before
            // its value, matching the order writeToParcel uses.
            return OpenLocationHolder(
                if (parcel.readInt() == 0) null else LocationType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else EventSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OpenLocationHolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenLocationHolder> = HolderCreator()

        /**
         * The numeric id is stored as a decimal string and parsed back with toLong in openIn.
         */
        fun forBoard(id: Long, projectId: Long, from: EventSource?): OpenLocationHolder {
            return OpenLocationHolder(
                LocationType.BOARD,
                id.toString(),
                projectId,
                from
            )
        }

        /**
         * Carries no project id or source; openIn passes only the name to LeaveOrganizationDialog.
         */
        fun forOrganizationSwitch(organizationName: String): OpenLocationHolder {
            return OpenLocationHolder(
                LocationType.SWITCH_ORGANIZATION_DIALOG,
                organizationName,
                null,
                null
            )
        }
    }
}
