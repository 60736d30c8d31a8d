/*
 * Provides static binding adapters that layouts reach through custom attributes. Boolean and null
 * checks become View visibility, URLs and drawable resource ids become images, and dates, HTML and
 * month-aware string resources become TextView text. Each adapter is @JvmStatic, so generated
 * binding code can call it on the object without an instance.
 */
package at.lanmelor.bipaapp.presentation.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

import java.util.Locale

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

object CustomBindingAdapter {

    /**
     * Shared day.month.year formatter; for example, 2019-03-07 becomes 07.03.2019.
     */
    private val DATETIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN)

    @JvmStatic
    @BindingAdapter("android:boolean_visibility")
    fun booleanVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("android:inverted_boolean_visibility")
    fun invertedBooleanVisibility(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("android:boolean_invisible")
    fun booleanInvisible(view: View, invisible: Boolean) {
        // INVISIBLE still keeps the view's space in the layout, unlike the GONE used by the other
        // visibility adapters.
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("android:object_visibility")
    fun objectVisibility(view: View, item: Any?) {
        view.visibility = if (item != null) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("android:inverted_object_visibility")
    fun invertedObjectVisibility(view: View, item: Any?) {
        view.visibility = if (item == null) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("image_url")
    fun imageUrl(view: ImageView, url: String?) {
        // Glide.with(view) ties the load to the lifecycle of the view's host.
        Glide.with(view)
                .load(url)
                .into(view)
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageDrawable(imageView: ImageView, resId: Int) {
        // This adapter handles android:src when the bound value is an Int, and treats that Int as
        // a drawable resource id resolved with the view's context.
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, resId))
    }

    @JvmStatic
    @BindingAdapter("date")
    fun dateString(view: TextView, dateTime: OffsetDateTime?) {
        // A null dateTime clears the text. The date is formatted in its own offset and is not
        // converted to the device zone.
        view.text = dateTime?.format(DATETIME_FORMATTER)
    }

    @JvmStatic
    @BindingAdapter("html")
    fun fromHtml(view: TextView, htmlString: String?) {
        // Compact mode separates block elements with single line breaks. A null string clears the
        // text.
        view.text = htmlString?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    }

    @JvmStatic
    @BindingAdapter("resourceWithMonth")
    fun resourceWithMonth(view: TextView, @StringRes resId: Int?) {
        view.text = resId?.let {
            // The month is read from the device clock when binding runs, in its standalone German
            // form, for example März. The string resource must take it as its first format
            // argument.
            val currentMonthName = OffsetDateTime.now().month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.GERMAN)
            view.context.getString(it, currentMonthName)
        }
    }
}
