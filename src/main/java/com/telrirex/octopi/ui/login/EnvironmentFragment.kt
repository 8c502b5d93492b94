/*
 * Lets the user choose a server environment from a preset dropdown, saves the choice in
 * AccountStore, and then opens an OAuth authorize page in a Custom Tab. onCreateView inflates the
 * auto-complete form, fills the dropdown and adds a signup onboarding child fragment once. It also
 * wires the label's click, which saves the typed environment and resets the clients before the
 * authorize URI is built and launched.
 */
package com.telrirex.octopi.ui.login

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import app.api.AccountStore
import app.support.OAuthHelper
import app.ui.binding.AutoCompleteFormBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import onboarding.OnboardingFragment

class EnvironmentFragment : Fragment() {

    /**
     * Assigned in onCreateView before setupEnvironmentAdapter or any listener reads it; touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var demoServerEdit: AutoCompleteTextView

    /**
     * Empty text sets the custom-environment flag to false; any other text sets it to true; the
     * text itself is stored in both cases.
     */
    private fun setEnvironment(env: String) {
        AccountStore.getInstance().apply {
            setHasCustomEnvironment(!TextUtils.isEmpty(env))
            setCustomEnvironment(env)
        }

        // Called only after both store updates, so clients are reset once the new environment is
        // recorded.
        PPApplication.resetClients()
    }

    private fun setupEnvironmentAdapter() {
        // requireContext throws if the fragment is detached; this is only reached from
        // onCreateView, where a context exists.
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            AccountStore.Presets.environments()
        )
        demoServerEdit.setAdapter(adapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AutoCompleteFormBinding.inflate(inflater, container, false)
        demoServerEdit = binding.autoCompleteInput

        setupEnvironmentAdapter()

        // Add onboarding fragment
        if (childFragmentManager.findFragmentById(R.id.layout_input_form) == null) {
            // After recreation the child manager restores the previous onboarding fragment into
            // the container, so the null check stops a second one being added.
            val fragment =
                OnboardingFragment.newInstance(OnboardingFragment.OnboardingType.SIGNUP)
            childFragmentManager.beginTransaction()
                .replace(R.id.layout_input_form, fragment)
                .commit()
        }

        // Order matters: the environment is saved and clients reset before the authorize URI is
        // built and opened.
        binding.textLabel.setOnClickListener { view ->
            setEnvironment(demoServerEdit.text.toString())

            val intent = CustomTabsIntent.Builder()
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .build()

            val url = OAuthHelper.buildAuthorizeUri("").toString()
            // launchUrl throws ActivityNotFoundException when no app can open the URL; catching it
            // keeps the tap from crashing the app and reports it instead.
            try {
                intent.launchUrl(view.context, Uri.parse(url))

            } catch (e: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance()
                    .recordException(ActivityNotFoundException("No browser app found"))
            }
        }

        // Long press toggles the environment field, only in the dev flavor
        binding.textLabel.setOnLongClickListener { view ->
            if ("googleplay".equals("dev", ignoreCase = true)) {
                demoServerEdit.visibility = if (demoServerEdit.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                demoServerEdit.requestFocus()
                return@setOnLongClickListener true
            }

            // Returning false leaves the long press unconsumed, so normal long-click handling goes
            // on.
            false
        }

        return binding.root
    }

    companion object {
        fun create(): EnvironmentFragment {
            return EnvironmentFragment()
        }
    }
}
