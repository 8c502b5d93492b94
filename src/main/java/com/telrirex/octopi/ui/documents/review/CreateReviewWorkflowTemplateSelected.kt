/*
 * Callback run with the picked review template: it shows the template's name on the label and
 * hands the template to the workflow fragment, so invoking it and calling applyTemplate have the
 * same effect.
 */
package com.telrirex.octopi.ui.documents.review

import com.telrirex.octopi.data.DocumentReviewTemplate
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize

class CreateReviewWorkflowTemplateSelected(private val label: TextViewDrawableSize,
                                           private val reviewFragment: CreateReviewWorkflowFragment)
        : Function1<DocumentReviewTemplate, Unit> {
    fun applyTemplate(template: DocumentReviewTemplate) {
        label.text = template.name
        reviewFragment.updateTemplate(template)
    }

    override fun invoke(template: DocumentReviewTemplate) {
        applyTemplate(template)
    }
}
