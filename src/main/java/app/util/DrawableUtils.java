/*
 * Static wrapper that loads a drawable resource at an explicit screen density through
 * Resources.getDrawableForDensity.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class DrawableUtils {
    public static Drawable getDensityDrawable(Resources res, int id, int density) {
        return res.getDrawableForDensity(id, density);
    }
}
