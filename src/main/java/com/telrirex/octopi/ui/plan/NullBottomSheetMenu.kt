/*
 * Acts as a bottom sheet menu provider whose every invocation returns null.
 */
package com.telrirex.octopi.ui.plan

import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu

internal object NullBottomSheetMenu : () -> BottomSheetDetailsMenu? {
    override fun invoke(): BottomSheetDetailsMenu? {
        return null
    }
}
