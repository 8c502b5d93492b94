/*
 * Carries a column id, a visible flag, text, and an optional label id and template through an
 * Android Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the same fields in
 * the same order. Each nullable field gets a 1/0 presence flag before its value.
 */
package com.telrirex.octopi.ui.board

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.data.CardTemplate

class CreateCard(
  val columnId: Int,
  var visible: Boolean,
  var text: String?,
  var labelId: Int?,
  var template: CardTemplate?
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(columnId)
    parcel.writeInt(if (visible) 1 else 0)
    parcel.writeString(text)
    // A plain Int can't hold null, so the reader checks this flag first to decide whether an id
    // follows.
    if (labelId != null) {
      parcel.writeInt(1)
      parcel.writeInt(labelId!!)
    } else {
      parcel.writeInt(0)
    }
    if (template != null) {
      parcel.writeInt(1)
      template!!.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CreateCard> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<CreateCard> {
    /**
     * Arguments are read in write order; e.g. a null label writes only 0, so the next int read is
     * the template flag.
     */
    override fun createFromParcel(`in`: Parcel) =
      CreateCard(
        `in`.readInt(),
        `in`.readInt() != 0,
        `in`.readString(),
        if (`in`.readInt() != 0) `in`.readInt() else null,
        if (`in`.readInt() != 0) CardTemplate.CREATOR.createFromParcel(`in`) else null
      )

    override fun newArray(size: Int): Array<CreateCard?> = arrayOfNulls(size)
  }
}
