/*
 * Shows a terms-and-privacy text whose HTML links open through context.openUrl and are drawn in a
 * link style without underline. The init block inflates the binding, reads the styleable
 * attributes and calls applyLinks, which parses the text into ssBuilder. setPrice and
 * setFreeTrialPeriod then fill the %2$d and %1$d placeholders in that same builder and show it
 * again. Because they edit ssBuilder in place, each placeholder can be filled once per applyLinks
 * or setText call.
 */
package com.ellato.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat
import androidx.core.view.updateLayoutParams
import com.ellato.R
import com.ellato.databinding.TermsAndPrivacyTextViewBinding
import util.openUrl

class TermsAndPrivacyTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Set in init; viewBinding reads it with !!, so it is non-null once construction ends.
     */
    private var binding: TermsAndPrivacyTextViewBinding? = null
    /**
     * applyLinks replaces this builder, while the placeholder setters edit it in place.
     */
    private var ssBuilder: SpannableStringBuilder = SpannableStringBuilder("")
    var linkStyleRes: Int = R.style.AppTheme_Main_TermsAndPrivacyText_Links

    init {
        binding = TermsAndPrivacyTextViewBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TermsAndPrivacyTextView)
            // Read before the text attribute so that the applyLinks call below already uses this
            // style; -1 means the attribute is absent.
            typedArray.getResourceId(R.styleable.TermsAndPrivacyTextView_linkStyle, -1).let {
                if (it != -1) linkStyleRes = it
            }
            typedArray.getResourceId(R.styleable.TermsAndPrivacyTextView_text, -1).let {
                // Without a text attribute, the text already in the inflated TextView is parsed
                // again so its links get the same treatment.
                if (it != -1) applyLinks(context.getString(it), linkStyleRes) else applyLinks(viewBinding.textView.text.toString(), linkStyleRes)
            }
            typedArray.getColorStateList(R.styleable.TermsAndPrivacyTextView_finalTextColor)?.let {
                setTextColor(it)
            }
            typedArray.getDimensionPixelSize(R.styleable.TermsAndPrivacyTextView_marginStart, -1).let {
                if (it != -1) setMarginStart(it)
            }
            typedArray.getDimensionPixelSize(R.styleable.TermsAndPrivacyTextView_marginEnd, -1).let {
                if (it != -1) setMarginEnd(it)
            }
            typedArray.recycle()
        }
    }

    /**
     * Has no backing field, so init can use it although it is declared further down.
     */
    private val viewBinding: TermsAndPrivacyTextViewBinding
        get() = binding!!

    private fun setMarginEnd(@Px marginEnd: Int) {
        viewBinding.textView.updateLayoutParams<LayoutParams> {
            rightMargin = marginEnd
        }
    }

    private fun setMarginStart(@Px marginStart: Int) {
        viewBinding.textView.updateLayoutParams<LayoutParams> {
            this.marginStart = marginStart
        }
    }

    /**
     * Applies the style's text appearance and then turns underline off for the span's range.
     */
    class NoUnderlineSpan(context: Context, @StyleRes style: Int) : TextAppearanceSpan(context, style) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun applyLinks(text: String, @StyleRes style: Int) {
        // Hrefs of #terms and #privacy become full URLs before parsing, and legacy mode turns each
        // <a> tag into a URLSpan.
        val htmlAsSpanned = HtmlCompat.fromHtml(
                text.replace("#terms","https://www.app.example/terms")
                 .replace("#privacy","https://www.app.example/privacy"),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        ssBuilder = SpannableStringBuilder(htmlAsSpanned)
        val urls = ssBuilder.getSpans(0, ssBuilder.length, URLSpan::class.java)
        // Swap every link for one that opens its URL from this view and has no underline
        urls.forEach {
            // Start, end and flags are read before removeSpan, since a removed span no longer has
            // a position.
            val start = ssBuilder.getSpanStart(it)
            val end = ssBuilder.getSpanEnd(it)
            val flags = ssBuilder.getSpanFlags(it)
            ssBuilder.removeSpan(it)
            val clickableSpan = object : URLSpan(it.url) {
                override fun onClick(widget: View) {
                    context.openUrl(url)
                }
            }
            // Both new spans take the old link's range and flags.
            ssBuilder.setSpan(clickableSpan, start, end, flags)
            val noUnderlineSpan = NoUnderlineSpan(context, style)
            ssBuilder.setSpan(noUnderlineSpan, start, end, flags)
        }

        // With the SPANNABLE buffer type the TextView keeps its own copy, so later edits to
        // ssBuilder need another setText.
        viewBinding.textView.setText(ssBuilder, TextView.BufferType.SPANNABLE )
        // Without LinkMovementMethod, taps would not reach the URL spans.
        viewBinding.textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setText(text: String) {
        applyLinks(text, linkStyleRes)
    }

    fun setPrice(price: String) {
        // Looks for the literal four characters %2$d; a hit at index 10 replaces indices 10 to 14
        // with price. A miss changes nothing, so after one replacement later calls find nothing.
        ssBuilder.toString().indexOf("%2\$d", 0, false).also {
            if (it >= 0) ssBuilder.replace(it, it + 4, price)
        }
        viewBinding.textView.setText(ssBuilder, TextView.BufferType.SPANNABLE )
    }

    fun setFreeTrialPeriod(period: Int) {
        // Same search for %1$d, replaced by the days plural chosen by period, with period also as
        // its format argument.
        ssBuilder.toString().indexOf("%1\$d", 0, false).also {
            if (it >= 0)
                ssBuilder.replace(
                    it,
                    it + 4,
                    context.resources.getQuantityString(R.plurals.days_plurals, period, period)
                )
        }
        viewBinding.textView.setText(ssBuilder, TextView.BufferType.SPANNABLE )
    }

    fun setTextColor(@ColorInt color: Int) {
        viewBinding.textView.setTextColor(color)
    }

    fun setTextColor(colorStateList: ColorStateList) {
        viewBinding.textView.setTextColor(colorStateList)
    }
}
