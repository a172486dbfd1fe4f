// Stand-in for RichText (com.zzhoujay.richtext.callback.OnImageClickListener, not served): a tap on
// an image of rich text, with all image URLs of the text and the tapped one's position.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
