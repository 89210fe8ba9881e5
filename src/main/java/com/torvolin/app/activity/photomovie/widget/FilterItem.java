package com.torvolin.app.activity.photomovie.widget;

/**
 * One filter offered on the photo-movie screen.
 */
public class FilterItem {
}
