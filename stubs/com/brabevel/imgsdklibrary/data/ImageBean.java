// Stand-in (replacement) for the maker's older picture chooser (com.brabevel.imgsdklibrary): a
// chosen picture.
package com.brabevel.imgsdklibrary.data;

public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
