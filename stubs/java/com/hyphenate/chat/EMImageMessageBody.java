// Stand-in for the Hyphenate chat SDK: image body. The thumbnail is the image itself.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
    }

    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public String getThumbnailSecret() {
        return null;
    }
}
