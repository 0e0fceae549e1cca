package com.mh.mh_sms.tencentcloudapi.common.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Thin okhttp3 client; timeouts in milliseconds. The caller reads and closes the Response.
 */
public class HttpConnection {
    private final OkHttpClient client;

    public HttpConnection(int connectTimeout, int readTimeout, int writeTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public Response getRequest(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        return client.newCall(request).execute();
    }

    public Response postRequest(String url, String body, String contentType) throws IOException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse(contentType), body)).build();
        return client.newCall(request).execute();
    }
}
