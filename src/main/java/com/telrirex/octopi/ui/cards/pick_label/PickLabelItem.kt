package com.telrirex.octopi.ui.cards.pick_label

import cardview.CardViewHolderBinding
import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.DocumentColor
import com.telrirex.octopi.data.PlanLabel
import com.telrirex.octopi.data.Planlet

data class PickLabelItem(val labelId: Int, var labelName: String?, val isEditable: Boolean, var isSelected: Boolean, val color: Int) : Parcelable {

    /**
     * Field order here must match the read order in PickLabelItemCreator; booleans travel as ints,
     * 1 for true and 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(labelId)
        out.writeString(labelName)
        out.writeInt(if (isEditable) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object FACTORY {

        @JvmField
        val CREATOR: Parcelable.Creator<PickLabelItem> = PickLabelItemCreator()

        /**
         * Builds editable, unselected items in the order given by Board.LABEL_ID_SORT_ORDER, which
         * holds indexes into board.labels rather than label ids.
         */
        fun fromBoard(board: Board): ArrayList<PickLabelItem> {
            val result = ArrayList<PickLabelItem>()
            for (index in Board.LABEL_ID_SORT_ORDER) {
                val (labelId, _, name) = board.labels[index]
                result.add(PickLabelItem(labelId, name, true, false, Card.getLabelColor(labelId)))
            }
            return result
        }

        /**
         * The item id is the enum ordinal, so the first DocumentColor gets id 0; these items are
         * not editable.
         */
        fun defaultColors(): ArrayList<PickLabelItem> {
            val result = ArrayList<PickLabelItem>()
            val colorValues = DocumentColor.values()
            for (x in colorValues.indices) {
                result.add(PickLabelItem(x, colorValues[x].localizedName, false, false, colorValues[x].color))
            }
            return result
        }

        // Items come from the label colour table; names are taken by position from the label colour names
        fun fromSparseColors(): ArrayList<PickLabelItem> {
            val result = ArrayList<PickLabelItem>()
            // The label_color_names array is read by position, so it must line up with the key
            // order of the colour table; a shorter names array yields null names.
            val colors = CardViewHolderBinding.labelColors()
            val resources = PPApplication.getApp().resources
            val names = resources.obtainTypedArray(R.array.label_color_names)
            for (index in 0 until colors.size()) {
                val key = colors.keyAt(index)
                result.add(PickLabelItem(key, names.getString(index), false, false, colors[key]))
            }
            // TypedArray must be recycled once the names have been read.
            names.recycle()
            return result
        }

        /**
         * Planlet.CATEGORY_ID_SORT_ORDER values are used both as list indexes into planLabels and
         * as positions in plan_category_color_names, so both must cover every id in it.
         */
        fun fromPlanLabels(planLabels: List<PlanLabel>): ArrayList<PickLabelItem> {
            val result = ArrayList<PickLabelItem>()
            val colorCategory = PPApplication.getApp().resources.obtainTypedArray(R.array.plan_category_color_names)
            for (id in Planlet.CATEGORY_ID_SORT_ORDER) {
                val label = planLabels[id]
                val defaultName = colorCategory.getString(id)
                result.add(
                    PickLabelItem(
                        label.labelId, label.name
                            ?: defaultName, true, false,
                        Planlet.getCategoryColor(label.labelId)
                    )
                )
            }
            colorCategory.recycle()
            return result
        }

    }

    class PickLabelItemCreator : Parcelable.Creator<PickLabelItem> {

        override fun createFromParcel(parcel: Parcel): PickLabelItem {
            // Reads fields in exactly the order writeToParcel writes them; any non-zero int
            // becomes true.
            return PickLabelItem(
                parcel.readInt(), parcel.readString(), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PickLabelItem?> {
            return arrayOfNulls(size)
        }

    }

}
