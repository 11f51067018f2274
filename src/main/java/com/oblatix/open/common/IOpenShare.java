/*
 * A single call shares a page: its link, its title and description text, and a thumbnail bitmap.
 */
package com.oblatix.open.common;

import android.graphics.Bitmap;

/** An open service that can share a web page, with its title, description and thumbnail. */
public interface IOpenShare {
    void sendWebPage(String url, String title, String description, Bitmap thumb);
}
