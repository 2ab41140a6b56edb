// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): its native GIF renderer
// cannot load here, and PinYinActivity only sets plain drawables on it, so a plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
