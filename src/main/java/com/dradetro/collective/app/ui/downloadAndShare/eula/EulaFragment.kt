/*
 * Shows the EULA in a WebView. When the view is created, the toolbar's navigation button dismisses
 * the screen, and a coroutine fetches the EULA through CustomerService. On success the HTML goes
 * into the WebView; on any other response an indefinite error snackbar appears. Where the WebView
 * supports force-dark, its dark rendering is set to follow the system night mode.
 */
package com.dradetro.collective.app.ui.downloadAndShare.eula

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.snackbar.Snackbar
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.CustomerService
import com.dradetro.collective.app.databinding.FragmentEulaBinding
import com.dradetro.collective.app.util.extensions.alsoLog
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EulaFragment : Hilt_EulaFragment(R.layout.fragment_eula) {
    @Inject
    lateinit var customerService: CustomerService

    private val binding: FragmentEulaBinding by viewBinding(FragmentEulaBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.eulaToolbar.setNavigationOnClickListener {
            dismiss()
        }

        // This scope belongs to the view lifecycle, so the request is cancelled in onDestroyView
        // and binding is never touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = customerService.getEula().alsoLog()

            if (response is NetworkResponse.Success) {
                // The charset in the MIME type lets non-ASCII EULA text render correctly. Loaded
                // with a base URL, so "#" and "%" in the HTML are kept as written.
                binding.eulaWebView.loadDataWithBaseURL(null, response.body.textHtml, "text/html; charset=utf-8", "UTF-8", null)
            } else {
                // LENGTH_INDEFINITE keeps the error visible until it is dismissed, and nothing
                // here retries the request.
                Snackbar.make(binding.root, R.string.asset_agreements_error_eula, Snackbar.LENGTH_INDEFINITE).show()
            }
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            val darkModeSetting = binding.eulaWebView.settings
            // AUTO is only a fallback. The when below replaces it for every known night-mode
            // value, so AUTO remains only if the masked value matches none of them.
            WebSettingsCompat.setForceDark(darkModeSetting, WebSettingsCompat.FORCE_DARK_AUTO)

            // The mask keeps only the night-mode bits of uiMode, dropping the UI-type bits that
            // share the field. For example, a phone in dark theme yields UI_MODE_NIGHT_YES, which
            // selects FORCE_DARK_ON.
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    WebSettingsCompat.setForceDark(darkModeSetting, WebSettingsCompat.FORCE_DARK_OFF)
                }
                Configuration.UI_MODE_NIGHT_YES ->
                    WebSettingsCompat.setForceDark(darkModeSetting, WebSettingsCompat.FORCE_DARK_ON)
            }
        }
    }
}
