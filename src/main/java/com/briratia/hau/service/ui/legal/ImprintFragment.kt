/*
 * Shows the imprint screen: inflates its layout in onCreateView, then in onViewCreated fills its
 * one text view from the HTML string resource and makes the links in it tappable.
 */
package com.briratia.hau.service.ui.legal

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentImprintBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImprintFragment : Hilt_ImprintFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated, so the read there finds it already
     * initialised.
     */
    private lateinit var binding: FragmentImprintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImprintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imprintText.run {
            text = Html.fromHtml(
                getString(R.string.imprint_label_text),
                32
            )
            // Without this movement method, links in the parsed HTML are drawn but do not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
