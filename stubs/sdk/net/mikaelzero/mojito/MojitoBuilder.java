/*
 * Stand-in for mojito's MojitoBuilder: the images Mojito.start shows and the views they are opened from.
 */
package net.mikaelzero.mojito;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MojitoBuilder {

    final List<String> urls = new ArrayList<>();
    final List<View> views = new ArrayList<>();

    public MojitoBuilder urls(String... urls) {
        this.urls.addAll(Arrays.asList(urls));
        return this;
    }

    public MojitoBuilder views(View... views) {
        this.views.addAll(Arrays.asList(views));
        return this;
    }
}
