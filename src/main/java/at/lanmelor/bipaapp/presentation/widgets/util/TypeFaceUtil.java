package at.lanmelor.bipaapp.presentation.widgets.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies fonts from the assets "fonts/" folder to TextViews using a fontName attribute. Loaded
 * typefaces are cached by name for the life of the process.
 */
public class TypeFaceUtil {
    /**
     * A failed load is stored as null, so that name is retried on the next request.
     */
    private static final Map<String, Typeface> mTypefaces = new HashMap<>();

    private static final int[] VIEW_ATTRS = {
            android.R.attr.textAppearance,
            R.attr.fontName,
    };
    private static final int[] TEXT_APPEARANCE_ATTRS = {
            R.attr.fontName,
    };

    private static final String FONT_PATH = "fonts/";

    /**
     * Fonts are applied in this order: view attributes, then the text appearance, then the view's
     * own fontName again. Each later step overrides the earlier one, so a fontName set on the view
     * beats the one from its text appearance.
     */
    public static void parseAttributes(TextView textView, AttributeSet attrs, int defStyleAttr) {
        Context context = textView.getContext();
        TypedArray values = context.obtainStyledAttributes(attrs, VIEW_ATTRS, defStyleAttr, 0);

        // -1 means no textAppearance was given.
        int textAppearanceId = values.getResourceId(0, -1);
        boolean isAttrExisting = values.hasValue(1);
        if (isAttrExisting) {
            String fontName = values.getString(1);
            Typeface myTypeface = loadFont(context, fontName);
            textView.setTypeface(myTypeface);
        }

        if (textAppearanceId != -1) {
            TypedArray appearance =
                    context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearance);
            if (appearance.hasValue(R.styleable.TextAppearance_fontName)) {
                String fontName = appearance.getString(R.styleable.TextAppearance_fontName);
                Typeface myTypeface = loadFont(context, fontName);
                textView.setTypeface(myTypeface);
            }
            appearance.recycle();
        }

        TypedArray fontValues = context.obtainStyledAttributes(attrs, TEXT_APPEARANCE_ATTRS);
        isAttrExisting = fontValues.hasValue(0);
        if (isAttrExisting) {
            String fontName = fontValues.getString(0);
            Typeface myTypeface = loadFont(context, fontName);
            textView.setTypeface(myTypeface);
        }
        fontValues.recycle();



        // Recycled only after every read from it is done.
        values.recycle();
    }

    /**
     * Load a (cached) font from assets.
     *
     * @param context  a context to read assets with
     * @param fontName a font name or file name
     * @return a {@link Typeface} or null if we cannot load the provided font.
     */
    private static Typeface loadFont(Context context, String fontName)
            throws IllegalArgumentException {
        // A null fontName returns null without touching assets, since null is never stored as a
        // key.
        Typeface myTypeface = mTypefaces.get(fontName);
        if (myTypeface == null && fontName != null) {
            myTypeface = loadFontsFromAssets(context, fontName);
            mTypefaces.put(fontName, myTypeface);
        }

        return myTypeface;
    }

    /**
     * Attempt to load a font from assets.
     *
     * @param context  a context to read assets with
     * @param fontName a font name or file name
     * @return a {@link Typeface} or null if the font cannot be loaded.
     */
    public static Typeface loadFontsFromAssets(Context context, String fontName)
            throws IllegalArgumentException {
        try {
            // The name is taken relative to "fonts/", so "a.ttf" becomes "fonts/a.ttf". Any
            // failure yields null.
            return Typeface.createFromAsset(context.getAssets(), FONT_PATH + fontName);
        }
        catch (Exception ignored) {
            /*
             * Ignore exceptions if creating the typeface object fails.
             */
        }

        return null;
    }

    /**
     * This path skips the cache and reads from assets on every call.
     */
    public static void onTextAppearanceChanged(TextView textView, int textAppearanceId) {
        Context context = textView.getContext();
        TypedArray appearance =
                textView.getContext()
                        .obtainStyledAttributes(textAppearanceId, TEXT_APPEARANCE_ATTRS);
        if (appearance.hasValue(0)) {
            String fontName = appearance.getString(0);
            Typeface myTypeface = loadFontsFromAssets(context, fontName);
            textView.setTypeface(myTypeface);
        }
        appearance.recycle();
    }
}
