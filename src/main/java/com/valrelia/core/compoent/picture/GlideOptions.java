package com.valrelia.core.compoent.picture;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions {
}
