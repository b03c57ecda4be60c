/*
 * Shows the privacy policy screen as two text views. The binding is inflated in onCreateView, and
 * in onViewCreated each text view is filled from its own HTML string resource. Each also gets a
 * link movement method so the links embedded in it open on tap.
 */
package com.briratia.hau.service.ui.legal

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briratia.hau.service.R
import unnamed.FragmentPrivacyContentBinding
import com.briratia.hau.service.ui.base.fragment.ScreenTracked
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyContentFragment : Hilt_PrivacyContentFragment(), ScreenTracked {

    /**
     * Assigned in onCreateView; onViewCreated reads it and would throw if the view had not been
     * created first.
     */
    private lateinit var binding: FragmentPrivacyContentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivacyContentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            privacyContentText.run {
                text = Html.fromHtml(
                    getString(R.string.privacy_policy_label_content),
                    32
                )
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Repeats the same parse-and-link steps for the second resource; each text view needs
            // its own movement method set.
            privacyContentText2.run {
                text = Html.fromHtml(
                    getString(R.string.privacy_policy_label_content_2),
                    32
                )
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
