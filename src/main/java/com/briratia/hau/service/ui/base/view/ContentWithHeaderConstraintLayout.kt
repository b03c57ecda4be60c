/*
 * Layout that inflates a header template into itself, then reroutes every later child, such as
 * children declared in XML, into the template's content_area. Each rerouted child also rewrites
 * header_title with the headerTitle attribute. headerView stays null while the template inflates,
 * which is how addView tells the template's own views from user content.
 */
package com.briratia.hau.service.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.briratia.hau.service.R

internal class ContentWithHeaderConstraintLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0, 0) {

    private val title: String?
    private var headerView: View? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.content_with_header,
            this,
            true
        )

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ContentWithHeaderConstraintLayout, 0, 0)

        try {
            title = typedArray.getString(R.styleable.ContentWithHeaderConstraintLayout_headerTitle)
        } finally {
            typedArray.recycle()
        }

        // With attachToRoot set to true, inflate returns this layout itself. headerView is
        // therefore this view, and the lookups in addView search the whole inflated hierarchy.
        headerView = rootView
    }

    override fun addView(view: View, index: Int, params: ViewGroup.LayoutParams) {
        val header = headerView
        if (header == null) {
            // children of the inflated header layout itself are attached directly
            super.addView(view, index, params)
        } else {
            // This lookup runs for each added child rather than being cached.
            val contentArea = header.findViewById<ConstraintLayout>(R.id.content_area)
            contentArea?.addView(view, index, params)
            val titleTextView = header.findViewById<MaterialTextView>(R.id.header_title)

            // The title is reassigned on every rerouted child; a missing headerTitle attribute
            // yields null, which shows as empty text.
            titleTextView?.text = title
        }
    }

    fun getToolbar(): Toolbar {
        return findViewById(R.id.content_header_toolbar)
    }

}
