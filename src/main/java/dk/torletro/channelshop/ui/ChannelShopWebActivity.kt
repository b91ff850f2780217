/*
 * Shows the channel shop in one of three ways: as an embedded web page, as a QR code that encodes
 * the same shop URL, or as a no-access screen. onCreate picks the way from intent extras and from
 * the settings of the injected ShopModel. It builds one shop URL from the access token, a dealer
 * code for the dealer type, and the mobile/TV flags. It then either loads that URL in the WebView
 * or draws it as a QR bitmap. The isMobile extra, which defaults to true, steers the rest: on TV
 * the action bar is hidden, back presses go to the page's JavaScript and pausing finishes the
 * activity, while on mobile back opens a yes/no dialog.
 */
package dk.torletro.channelshop.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import dk.torletro.tracking.core.PageViewTrackerEvent
import org.koin.android.ext.android.inject
import unnamed.ActionClickHandler
import unnamed.ChannelShopWebViewClient
import unnamed.DealerType
import timber.log.Timber
import unnamed.QrCodeEncoder
import unnamed.ShopModel
import unnamed.ThemeResolver
import unnamed.WebViewHelper
import unnamed.ChannelShopInsetsListener
import unnamed.YesNoDialogFragment
import yiuo.mobile.tv.R

/**
 * The class is open so ChannelShopPortraitWebActivity can subclass it, but onCreate, onPause and
 * onBackPressed are final, so subclasses cannot change them.
 */
open class ChannelShopWebActivity : FragmentActivity() {

    companion object {
        /**
         * Start index for both QR pixel loops in onCreate.
         */
        const val INITIAL_VALUE = 0
    }

    /**
     * Resolved lazily from Koin on first access; it supplies the tracker, settings, token provider
     * and base shop URL that onCreate uses.
     */
    private val shopModel by inject<ShopModel>()

    @Suppress("DEPRECATION")
    final override fun onBackPressed() {
        // Null when the current content view has no R.id.web_view, since onCreate may have swapped
        // in another layout; only the TV branch below uses it.
        val webView = this@ChannelShopWebActivity.findViewById<WebView>(R.id.web_view)
        // A missing extra counts as mobile, so mobile users get a confirmation dialog instead of
        // leaving straight away.
        if (intent.getBooleanExtra("isMobile", true)) {
            val title = getString(R.string.SettingsChannelShopDialogTitle)
            val message = getString(R.string.SettingsChannelShopDialogSubtitle)
            val dialogFragment = YesNoDialogFragment()
            val args = Bundle()
            args.putString("INTENT_KEY_TITLE", title)
            args.putString("INTENT_KEY_MESSAGE", message)
            dialogFragment.arguments = args
            dialogFragment.show(supportFragmentManager, "yesNoDialog")
        } else if (webView != null) {
            // On TV, back handling is handed to the loaded page, which has to define
            // returnKeyPressed; the activity itself stays open.
            webView.evaluateJavascript("returnKeyPressed();", null)
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.channel_shop_web_activity)

        // This reference stays bound to the view from the first layout even if a later
        // setContentView replaces the screen.
        val webView: WebView = findViewById(R.id.web_view)

        webView.webViewClient = ChannelShopWebViewClient(this)

        // Tracked on every onCreate, so a recreated activity records the page view again.
        shopModel.tracker.track(
            PageViewTrackerEvent.PageViewEvent("Channel Shop", PageViewTrackerEvent.PageType.ChannelShop)
        )
        val isMobile = intent.getBooleanExtra("isMobile", true)

        val changeSubscriptionClicked = intent.getBooleanExtra("changeSubscriptionClicked", false)
        val hasAccess = intent.getBooleanExtra("hasAccess", true)

        // Drives the layout choice below: enabled loads the shop in the WebView; disabled shows
        // the QR screen when hasAccess is true and the no-access screen otherwise.
        val channelShopWebFlowEnabled = shopModel.settings.isEnabled(changeSubscriptionClicked)
        Timber.i("Channel shop web flow enabled: $channelShopWebFlowEnabled")
        // Hide the action bar when not on mobile
        if (!isMobile) {
            actionBar?.hide()
        }

        if (!channelShopWebFlowEnabled) {
            if (hasAccess) {
                // If user has access, show QR code page instead
                // and display either channel shop specific or manage subscription specific text
                setContentView(R.layout.qrcode_screen)
                val backButton = this@ChannelShopWebActivity.findViewById<View>(R.id.backButton) as Button
                backButton.setOnClickListener { onBackPressed() }

                val isManageSubscriptionClick = intent.getBooleanExtra("changeSubscriptionClicked", false)
                val description = this@ChannelShopWebActivity.findViewById<View>(R.id.description) as TextView
                val title = this@ChannelShopWebActivity.findViewById<View>(R.id.title) as TextView
                val qrText = if (isManageSubscriptionClick) getString(R.string.SettingsManageSubscriptionQrTextBigScreen) else getString(R.string.SettingsChannelShopQrTextBigScreen)
                val highlightCopyText = getString(R.string.SettingsChannelShopQrHighlightAndroidTV)

                val spannableStringBuilder = SpannableStringBuilder(qrText)
                val wordStartIndex = spannableStringBuilder.indexOf(highlightCopyText)
                // indexOf returns -1 when the highlight is absent, and the > 0 check also skips a
                // match at index 0; for example, a qrText that starts with the highlight leaves
                // both description and title with the layout's own text.
                if (wordStartIndex > 0) {
                    // Both spans cover the same range, from start to start plus the highlight
                    // length, with 0 as the span flags.
                    spannableStringBuilder.setSpan(ForegroundColorSpan(ThemeResolver.resolveColor(this, R.attr.accentPrimary)), wordStartIndex, wordStartIndex + highlightCopyText.length, 0)
                    spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), wordStartIndex, wordStartIndex + highlightCopyText.length, 0)
                    description.text = spannableStringBuilder
                    title.text =
                        if (isManageSubscriptionClick) getString(R.string.SettingsManageSubscriptionTitle) else getString(R.string.SettingsChannelShopTitle)
                }
            } else {
                // User has no access to the channel shop, show the no-access screen
                setContentView(R.layout.no_channel_shop_access_screen)
                val okButton = findViewById<View>(R.id.okButton) as Button
                okButton.setOnClickListener(ActionClickHandler(0, this))
            }
        }

        // Percent-encodes the token for the query string; Uri.encode passes null through, and the
        // string template below would then write the text "null" into the URL.
        val accessToken: String? = Uri.encode(shopModel.tokenProvider.getAccessToken(true))
        // The when has no else branch, so DealerType must be sealed, and a new subtype will not
        // compile until it gets a dealer code here.
        val dealerCode = when (shopModel.settings.getDealerType()) {
            is DealerType.Default -> "005079"
            is DealerType.Partner.First -> "005171"
            is DealerType.Partner.Third -> "005322"
            is DealerType.Partner.Fourth -> "005323"
            is DealerType.Partner.Second -> "005324"
        }
        val downgrade = if (changeSubscriptionClicked) "&downgrade=true" else ""
        // Example: a TV launch from change subscription gives
        // ?access_token=<token>&dealerCode=<code>&returnUrl=...&tv=true&downgrade=true; tv is
        // always the negation of isMobile.
        val url = "${shopModel.channelShopUrl}?access_token=$accessToken&dealerCode=$dealerCode" +
            "&returnUrl=https://tv.example/onclose&tv=${!isMobile}$downgrade"

        // Show the webview if the web flow is enabled or the user has no access, otherwise show the QR code
        if (channelShopWebFlowEnabled || !hasAccess) {
            // JavaScript, file access, DOM storage and database storage are all set before
            // loadUrl, so they apply from the first page load.
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = true
            webView.settings.domStorageEnabled = true
            @Suppress("DEPRECATION")
            webView.settings.databaseEnabled = true
            // Extra webview setup when not on mobile
            if (!isMobile) {
                // WebViewHelper.configure is only applied on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebViewHelper.configure(webView)
                }
                webView.isVerticalScrollBarEnabled = true
                webView.requestFocus()
                // Sets the initial zoom to 100 percent instead of the WebView default.
                webView.setInitialScale(100)
                webView.canGoBack()
            }
            webView.loadUrl(url)
            // Masks the token before logging; the empty check matters because replace with an
            // empty search string would insert *** between every character.
            val loggableUrl = if (accessToken.isNullOrEmpty()) url else url.replace(accessToken, "***")
            Timber.i("Channel shop url: $loggableUrl")
        } else {
            // Render the shop url as a QR code
            val hints = HashMap<EncodeHintType, Any>()
            // Quiet-zone margin of one module instead of the encoder default.
            hints[EncodeHintType.MARGIN] = 1
            // Encodes the same URL, token included, into a 1024 x 1024 matrix that maps one-to-one
            // onto the bitmap pixels.
            val bitMatrix = QrCodeEncoder.encode(url, BarcodeFormat.QR_CODE, 1024, 1024, hints)
            // RGB_565 has no alpha and uses two bytes per pixel, so this bitmap takes 2 MiB.
            val bmp = Bitmap.createBitmap(1024, 1024, Bitmap.Config.RGB_565)
            // i is x and j is y; that is 1,048,576 setPixel calls on the main thread inside
            // onCreate.
            for (i in INITIAL_VALUE until 1024) {
                for (j in INITIAL_VALUE until 1024) {
                    bmp.setPixel(i, j, if (bitMatrix.get(i, j)) Color.BLACK else Color.WHITE)
                }
            }
            // Only reached when the QR layout was set above (web flow off and hasAccess true), so
            // R.id.qrcode comes from that screen.
            val image: ImageView = findViewById(R.id.qrcode)
            image.setImageBitmap(bmp)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The insets listener is only installed on API 35 and above.
            window.decorView.setOnApplyWindowInsetsListener(ChannelShopInsetsListener())
        }
    }

    final override fun onPause() {
        super.onPause()
        val isMobile = intent.getBooleanExtra("isMobile", true)
        // On TV any pause finishes the activity, so returning to the app does not resume the shop.
        if (!isMobile) {
            finish()
        }
    }
}
