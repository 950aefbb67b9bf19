/*
 * Holds a text flag, a string and a typeface, set once in the constructor and exposed only through
 * getters, with no setters.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.graphics.Typeface;

public class StickerTag {
    private boolean isText;
    private String text;
    private Typeface typeface;

    public StickerTag(boolean isText, String text, Typeface typeface) {
        this.isText = isText;
        this.text = text;
        this.typeface = typeface;
    }

    public boolean isText() {
        return isText;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
