package chart

import A3.c_2

fun interface ChangeCheck<Model : c_2> {
    fun hasChanged(
        newModel: Model,
        oldModel: Model?,
    ): Boolean

    companion object ChangeChecks {
        val alwaysFalse: ChangeCheck<c_2> = ChangeCheck { _, _ -> false }

        // True when the new model has more entry lists, or a longer entry list, than the old one.
        private val sizeCheck: ChangeCheck<c_2> =
            ChangeCheck { newModel, oldModel ->
                if (oldModel != null) {
                    val newEntryLists = newModel.h()
                    val oldEntryLists = oldModel.h()
                    // Both sides are empty when either model has no entry lists, so the length
                    // comparison then yields false rather than null.
                    newEntryLists.size > oldEntryLists.size ||
                        newEntryLists.maxOfOrNull { it.size }?.let { newMax ->
                            oldEntryLists.maxOfOrNull { it.size }?.let { oldMax -> newMax > oldMax }
                        } == true
                } else {
                    // With no old model there is nothing to grow from, so this never reports a
                    // change.
                    false
                }
            }
    }
}
