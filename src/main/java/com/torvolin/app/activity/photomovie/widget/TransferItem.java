package com.torvolin.app.activity.photomovie.widget;

/**
 * One transition offered on the photo-movie screen.
 */
public class TransferItem {
}
