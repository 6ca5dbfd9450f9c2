// Stand-in for the Sharp SVG loader, which no registry serves: only the members the app calls.
// The parsing and drawing are handed on to AndroidSVG.
package com.pixplicity.sharp;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class Sharp {

    private final SVG svg;

    private Sharp(SVG svg) {
        this.svg = svg;
    }

    public static Sharp loadInputStream(InputStream stream) throws SVGParseException {
        return new Sharp(SVG.getFromInputStream(stream));
    }

    /**
     * Shows the image in the view. Called off the main thread (from an HTTP callback), so the
     * view is updated through post.
     */
    public void into(final ImageView view) {
        final PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                view.setImageDrawable(drawable);
            }
        });
    }
}
