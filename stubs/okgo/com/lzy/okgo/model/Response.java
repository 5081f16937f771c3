// Stand-in for OkGo (com.lzy.okgo): the converted response body (null on error).
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
