/*
 * String constants for sticker categories; IconActivity passes one to FileUtils.getAssetItems to
 * list that category, starting with GOM.
 */
package com.drasalin.breaking.news.app.photo_editor;

/**
 * Values are asset folder names.
 */
public class StickerType {

    public static final String EMOJI = "emoji";
    public static final String Love = "love";
    public static final String Birthday = "bday";
    public static final String Tea = "tea";
    public static final String FLOWERS = "flowers";
    public static final String GOM = "gom";
}
