/*
 * Models the rows of a chip picker list as parcelable items: section headers, colored text labels,
 * groups and members. Each item fixes an item type and a Long id when it is built, and bind hands
 * a shared view holder to the subclass's bindView, which fills in text, icon and background.
 * Holders can be reused across item kinds, so each bindView sets the icon's visibility itself, and
 * Group and Member also reset the icon settings the other kind may have left. Each writeToParcel
 * writes fields in the exact order its CREATOR reads them back.
 */
package com.telrirex.octopi.uiglobal.pick_chips_items

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.UserBase
import app.support.ViewUtils
import utils.DensityUtils
import utils.ResourceUtils
import e5.SizeUtils

sealed class PickChipsAdapterItems {

    /**
     * Root of all picker items; bind is the public entry point and simply forwards to the
     * subclass's bindView.
     */
    abstract class BaseItem(type: PickChipsAdapter.ItemType, id: Long) : Parcelable {

        val itemType = type

        val id = id

        fun bind(holder: PickChipsAdapter.BaseViewHolder) = bindView(holder)

        abstract fun bindView(holder: PickChipsAdapter.BaseViewHolder)
    }

    /**
     * Items backed by a data model take their id from model.id, so two items wrapping models with
     * the same id share an id.
     */
    abstract class BaseModelItem(type: PickChipsAdapter.ItemType, model: BaseModel) : BaseItem(type, model.id) {

        val model = model
    }

    /**
     * The id is the text's hash code, so two headers with equal text always get the same id, and
     * different texts can still collide.
     */
    data class Header(val text: String) : BaseItem(PickChipsAdapter.ItemType.HEADER, text.hashCode().toLong()) {
        override fun bindView(holder: PickChipsAdapter.BaseViewHolder) {
            holder.text.text = text
            holder.icon.visibility = View.GONE
            // Headers get a solid background color, while Text and Group rows tint the existing
            // background instead.
            holder.itemView.setBackgroundColor(PPApplication.getAppColor(R.color.midnight_5))
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the text is written; createFromParcel reads it back with !!, which throws if no
         * string is found.
         */
        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel): Header {
                return Header(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The default color is resolved from resources when the item is constructed; like Header, the
     * id is the text's hash code.
     */
    data class Text(val text: String, val color: Int = ResourceUtils.getColor(R.color.slate_blue),
               val style: Style = Style.REGULAR) :
        BaseItem(PickChipsAdapter.ItemType.TEXT, text.hashCode().toLong()) {
        override fun bindView(holder: PickChipsAdapter.BaseViewHolder) {
            holder.text.text = text
            holder.icon.visibility = View.GONE
            when (style) {
                Style.SMALL -> {
                    holder.text.setTextAppearance(R.style.Text_Bold_Light)
                    // Sets the height on the holder's existing layout params: 24dp for SMALL and
                    // 30dp for REGULAR, converted to pixels, e.g. 48 and 60 px at a density of 2.
                    holder.itemView.layoutParams.height = ViewUtils.dpToPx(24)
                }
                Style.REGULAR -> {
                    holder.text.setTextAppearance(R.style.Text_Bold_Medium)
                    holder.itemView.layoutParams.height = ViewUtils.dpToPx(30)
                }
            }
            holder.text.setTextColor(Color.WHITE)
            // Tints the current background drawable with the item's color rather than replacing
            // the drawable.
            holder.itemView.backgroundTintList = ColorStateList.valueOf(color)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is text, color, then the style's name; the style is stored by name, so
         * Style.valueOf in createFromParcel throws if that name no longer exists.
         */
        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeString(text)
            p0.writeInt(color)
            p0.writeString(style.name)
        }

        enum class Style {
            SMALL,
            REGULAR
        }

        companion object CREATOR : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(parcel.readString()!!, parcel.readInt(), Style.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Group(val group: BaseModel) : BaseModelItem(PickChipsAdapter.ItemType.GROUP, group) {
        override fun bindView(holder: PickChipsAdapter.BaseViewHolder) {
            holder.text.text = group.name
            holder.icon.visibility = View.VISIBLE
            holder.icon.setColorFilter(Color.WHITE)
            holder.icon.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.icon.setImageResource(R.drawable.ic_group_24)
            val padding: Int
            // CHIPS tints the whole row and strips the icon's background and corner radius, using
            // 2dp padding; LINE gives the icon its own solid background with 6dp padding.
            when (holder.style) {
                PickChipsAdapter.ListStyle.CHIPS -> {
                    holder.itemView.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.pickled_bluewood))
                    holder.icon.background = null
                    holder.icon.setCornerRadius(0f)
                    padding = SizeUtils.dpToPx(2)
                }
                PickChipsAdapter.ListStyle.LINE -> {
                    holder.icon.setBackgroundColor(ResourceUtils.getColor(R.color.pickled_bluewood))
                    padding = SizeUtils.dpToPx(6)
                }
            }
            // The same padding goes on all four sides of the icon, e.g. 2dp on each side in CHIPS
            // style.
            holder.icon.setPadding(padding, padding, padding, padding)
        }

        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeParcelable(group, p1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                // Uses this class's class loader to rebuild the model; !! throws if the parcel
                // held null.
                return Group(parcel.readParcelable<BaseModel>(Group::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Member(val member: UserBase) : BaseModelItem(PickChipsAdapter.ItemType.MEMBER, member) {
        override fun bindView(holder: PickChipsAdapter.BaseViewHolder) {
            holder.text.text = member.name
            holder.icon.visibility = View.VISIBLE
            // Clears the white filter, background and padding a Group may have set on this reused
            // holder, so the avatar shows in its own colors.
            holder.icon.clearColorFilter()
            holder.icon.background = null
            holder.icon.setPadding(0, 0, 0, 0)
            holder.icon.scaleType = ImageView.ScaleType.CENTER_CROP
            // A 100dp radius rounds the icon into a circle for any icon up to 200dp across.
            holder.icon.setCornerRadius(DensityUtils.dpToPx(100f))
            PPApplication.getStore().loadImage(member.avatarUrl, holder.icon)
        }

        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeParcelable(member, p1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member {
                return Member(parcel.readParcelable<UserBase>(Member::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Member?> {
                return arrayOfNulls(size)
            }
        }
    }
}
