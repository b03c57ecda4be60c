/*
 * Shows the full terms of use in a single text view, taking the text from one string resource and
 * parsing it as HTML so its links can be tapped. The binding is created in onCreateView and filled
 * in onViewCreated, so onViewCreated depends on onCreateView having run first.
 */
package com.briratia.hau.service.ui.legal.terms

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briratia.hau.service.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FragmentTermsOfUseContentBinding
import unnamed.ScreenFragment

/**
 * Fragment that renders the terms of use content.
 *
 *
 * The content is read from the string resources and shown as HTML.
 */
@AndroidEntryPoint
class TermsOfUseContentFragment : Hilt_TermsOfUseContentFragment(), ScreenFragment {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentTermsOfUseContentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsOfUseContentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.apply {
            text = Html.fromHtml(
                getString(R.string.terms_of_use_label_content),
                32
            )
            // Needed so that links in the parsed HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
