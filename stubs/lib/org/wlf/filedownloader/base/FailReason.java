// Stand-in for FileDownloader (org.wlf.filedownloader) FailReason, which no registry serves.
package org.wlf.filedownloader.base;

/**
 * Why something failed for a url: a type (TYPE_* of the subclass) and a message.
 */
public class FailReason extends Exception {

    private final String mUrl;
    private final String mType;

    public FailReason(String url, String detailMessage, String type) {
        super(detailMessage);
        mUrl = url;
        mType = type;
    }

    public FailReason(String url, Throwable cause, String type) {
        super(cause);
        mUrl = url;
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getType() {
        return mType;
    }
}
