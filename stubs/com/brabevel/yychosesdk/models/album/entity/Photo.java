// Stand-in (replacement) for the maker's picture chooser (com.brabevel.yychosesdk): a chosen picture.
package com.brabevel.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
