package lib.visanet.com.pe.visanetlib.presentation.custom;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the font a customisation names by resource id; 0 or an unknown id gives null (the default
 * font).
 */
public class CustomFontsLoader {

    public static Typeface getTypeface(Context context, int fontId) {
        // Resource ids are positive, so 0 or less means no font was chosen.
        if (fontId <= 0) {
            return null;
        }
        // A missing font resource also gives null instead of throwing.
        try {
            return ResourcesCompat.getFont(context, fontId);
        } catch (Exception e) {
            return null;
        }
    }
}
