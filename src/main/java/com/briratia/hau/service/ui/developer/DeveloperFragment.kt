/*
 * Shows the developer screen: it binds the layout to the view model, draws the view model's list
 * of downloaded firmware chunks as label/value rows, and passes three switch toggles to the view
 * model's preference objects. Rows are drawn only while the view is at least STARTED.
 */
package com.briratia.hau.service.ui.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.FragmentDeveloperBinding
import unnamed.LabelValueField

class DeveloperFragment : Hilt_DeveloperFragment() {
    override val tracker: DeveloperViewModel by viewModels()
    lateinit var binding: FragmentDeveloperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's binding variables get the view model and this fragment, and `binding` must
        // be set here because onViewCreated reads it.
        binding = FragmentDeveloperBinding.inflate(inflater, container, false).apply {
            viewModel = tracker
            fragment = this@DeveloperFragment
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.run {
            // Collection pauses below STARTED, and the chunk flow replays its last list, so a
            // restarted view gets it again.
            lifecycleScope.launch {
                tracker.chunks
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        // Clearing first makes each list replace the rows rather than append
                        // duplicates, and an empty list leaves no rows.
                        binding.developerCloudFirmwareContainer.removeAllViews()

                        it.forEach { chunk ->
                            binding.developerCloudFirmwareContainer.addView(
                                LabelValueField(context).apply {
                                    setLabel(chunk.name)
                                    setValue(chunk.version)
                                }
                            )
                        }
                    }
            }
        }

        // Each switch passes its new checked state to the matching preference object.
        binding.developerMocksEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            tracker.mocksEnabledPreference(isChecked)
        }

        binding.developerFlashErrorsSwitch.setOnCheckedChangeListener { _, isChecked ->
            tracker.invalidTypeshieldEnabledPreference(isChecked)
        }

        binding.developerAlwaysFlashSwitch.setOnCheckedChangeListener { _, isChecked ->
            tracker.alwaysFlashEnabledPreference(isChecked)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
