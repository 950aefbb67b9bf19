/*
 * Three constants, TEXT, CAMERA and GALLERY, with no fields or behavior of their own.
 */
package com.drasalin.breaking.news.app.photo_editor;

public enum DirType {
    TEXT,
    CAMERA,
    GALLERY
}
