/*
 * Key that pairs a Resources object with a theme so the pair can index hash-based maps. Equality
 * needs the exact same class, equal resources, and equal or both-null themes. resources must be
 * non-null, and hashCode mixes the same two fields.
 */
package app.util;

import android.content.res.Resources;

import androidx.core.util.ObjectsCompat;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || ResourcesThemeKey.class != other.getClass()) return false;
        ResourcesThemeKey key = (ResourcesThemeKey) other;
        return resources.equals(key.resources) && ObjectsCompat.equals(theme, key.theme);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(resources, theme);
    }
}
