// Stand-in for the Hyphenate chat SDK: body that carries a file. The file server is the app's own
// server: once uploaded, the remote url is the file's address there and the file name is its name
// there, by which the other side fetches it. No secret is issued.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;
    private String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        String path = remoteUrl != null ? remoteUrl : localUrl;
        return path == null ? null : new File(path).getName();
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSecret() {
        return null;
    }
}
