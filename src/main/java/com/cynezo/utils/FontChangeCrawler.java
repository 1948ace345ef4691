/*
 * Loads one typeface from the assets once, in the constructor. It then applies that typeface
 * recursively to every TextView in a view tree and leaves other views alone.
 */
package com.cynezo.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/*
 * Sets a font from the assets on every TextView of a view tree.
 */
public class FontChangeCrawler {

    private Typeface typeface;

    public FontChangeCrawler(AssetManager assets, String fontAssetName) {
        typeface = Typeface.createFromAsset(assets, fontAssetName);
    }

    public void replaceFonts(ViewGroup viewTree) {
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            // Nested groups are walked depth first, so TextViews at any depth are reached. Button
            // and EditText extend TextView, so they get the font too.
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
