// Stand-in for xUtils 2 (com.lidroid.xutils): the body of a request.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

public class RequestParams {
    private final String charset;
    private HttpEntity bodyEntity;
    private String contentType;

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCharset() {
        return charset;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }

    public String getContentType() {
        return contentType;
    }
}
