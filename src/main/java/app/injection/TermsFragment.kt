/*
 * Shows the terms notice as one text view whose linked phrases open web pages. bindTerms builds
 * the text, puts a clickable span over each link phrase and turns on link handling. It runs once
 * without a partner when the view is created, and again through setPartner once a partner is
 * known. onAttach injects trackingClient, which the terms and privacy spans use to log their
 * clicks.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.extensions.viewBinding
import app.fragment.ext.SupportHelper
import app.fragment.ext.getRepositoryComponent
import app.resources3.ResourceIds
import app.resources3.StringResources
import com.mivobex.databinding.FragmentTermsAndConditionsBinding
import com.renrinex.base.data.network.responses.basket.OperatorPartner
import javax.inject.Inject

internal class TermsFragment : Fragment(ResourceIds.termsAndConditionsLayout) {

    companion object {
        fun create() = TermsFragment()
    }

    private val binding by viewBinding(FragmentTermsAndConditionsBinding::bind)

    /**
     * Partner text is added only when the partner has a terms URL; with a null partner or URL the
     * text is just the base terms text and only two spans are set.
     */
    private fun bindTerms(partner: OperatorPartner? = null) {
        val partnerTerms = if (partner?.termsAndConditionsUrl != null)
            getString(
                StringResources.partnerTermsFormat,
                partner.name
            )
        else ""
        val fullText = getString(StringResources.termsText) + "$partnerTerms"
        val text = SpannableString(fullText)
        // Each link phrase is found by its first occurrence in the full text, and the span covers
        // exactly that phrase's length.
        getString(StringResources.termsLink).let { link ->
            val startIndex = fullText.indexOf(link)
            text.setSpan(
                TermsSpan(), startIndex, startIndex + link.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        getString(StringResources.privacyLink).let { link ->
            val startIndex = fullText.indexOf(link)
            text.setSpan(
                PrivacySpan(), startIndex, startIndex + link.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (partner?.termsAndConditionsUrl != null) {
            // The partner link is searched from the end of the privacy phrase onward, so it lands
            // in the added partner text and not on a matching phrase earlier in the base text.
            val offset = fullText.indexOf(getString(StringResources.privacyLink)) +
                    getString(StringResources.privacyLink).length
            getString(StringResources.partnerTermsLink).let { link ->
                val startIndex = fullText.indexOf(link, offset)
                text.setSpan(
                    UrlSpan(partner.termsAndConditionsUrl), startIndex,
                    startIndex + link.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.root.text = text
        // Without LinkMovementMethod the text view would not pass taps on to the ClickableSpans.
        binding.root.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Rebuilds the whole text with the partner's link; it writes to binding, so the fragment's
     * view must already exist.
     */
    fun setPartner(partner: OperatorPartner?) = bindTerms(partner)

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectTerms(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTerms()
    }

    /**
     * Opens the partner terms URL that was captured when this span was built.
     */
    inner class UrlSpan(private val url: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            SupportHelper.openUrl(requireActivity(), url)
        }
    }

    inner class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            SupportHelper.openUrl(
                requireActivity(),
                SupportHelper.getPrivacyUrl(requireContext())
            )
            trackingClient.trackEvent(StringResources.eventPrivacyClicked)
        }
    }

    inner class TermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            SupportHelper.openUrl(
                requireActivity(),
                SupportHelper.getTermsUrl(requireContext())
            )
            trackingClient.trackEvent(StringResources.eventTermsClicked)
        }
    }
}
