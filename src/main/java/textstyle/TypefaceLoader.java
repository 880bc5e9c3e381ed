/*
 * Static wrapper over Typeface.createFromAsset that loads a font file from an asset path.
 */
package textstyle;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public abstract class TypefaceLoader {
    public static Typeface createFromAsset(AssetManager assets, String path) {
        return Typeface.createFromAsset(assets, path);
    }
}
