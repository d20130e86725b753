/*
 * Immutable bundle of a ColorStateList and a Configuration. It keeps only the theme's hash code,
 * or 0 when no theme is given, so the theme object itself is not retained.
 */
package app.util;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemedConfig {

    public final ColorStateList colorStates;
    public final Configuration configuration;
    public final int themeHash;

    public ThemedConfig(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStates = colorStateList;
        this.configuration = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
