/*
 * Adds the session id and five client description fields (client type, OS version, client version,
 * network type, client number) to each outgoing OkHttp request, then passes the rebuilt request
 * down the chain. With mode 0, the value it starts with, a form body or an empty POST body becomes
 * a form that holds the six fields first and then the caller's fields. A multipart body is rebuilt
 * with its boundary and type, and the six fields are added as extra parts. Any other request gets
 * only a Cookie header, when a cookie is configured. With any other mode the six fields are sent
 * as headers and the body is left as it is.
 */
package com.videogo.pre.http.core.client;

import android.text.TextUtils;

import com.videogo.restful.ClientInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.AppConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p> 请求参数拦截器 </p>
 */
public final class RequestInterceptor implements Interceptor {

    private int mode = 0; // 0 追加到请求体, 其他 追加到请求头

    @Override
    public final Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        final RequestBody oldBody = request.body();
        // ClientInfo is fetched once per call, so all five client fields in a request come from
        // the same instance.
        final ClientInfo clientInfo = ClientInfo.getInstance();

        // In body mode, only form and multipart bodies (and an empty POST) get the client fields. Any other body,
        // including a null body, gets only the Cookie header, and only when a cookie is set.
        if (mode == 0) {
            // A POST without a body (a call with no fields) gets the common fields as its form.
            if (oldBody instanceof FormBody || (oldBody != null && oldBody.contentLength() == 0 && "POST".equals(request.method()))) {
                // The common fields go in first, so they come before the caller's fields in the
                // rebuilt form. FormBody.Builder.add appends, so a caller field with the same
                // name, such as its own sessionId, is kept as a second entry and does not replace
                // this one.
                final FormBody.Builder requestBodyBuilder = new FormBody.Builder()
                        .add("sessionId", VideoGoNetSDK.getInstance().getSessionId())
                        .add("clientType", clientInfo.getClientType())
                        .add("osVersion", clientInfo.getOsVersion())
                        .add("clientVersion", clientInfo.getClientVersion())
                        .add("netType", clientInfo.getNetType())
                        .add("clientNo", clientInfo.getClientNo());
                // For an empty POST body that is not a form, an empty form stands in so the copy
                // loop runs zero times. For example, a POST with a zero-length JSON body goes out
                // as a form-encoded body with exactly the six common fields.
                final FormBody oldBodyForm = oldBody instanceof FormBody ? (FormBody) oldBody : new FormBody.Builder().build();
                for (int i = 0; i < oldBodyForm.size(); i++) {
                    requestBodyBuilder.add(oldBodyForm.name(i), oldBodyForm.value(i));
                }
                final FormBody newBody = requestBodyBuilder.build();
                // Keeps the original HTTP method and swaps only the body, so the content type now
                // comes from the new form.
                request = request.newBuilder().method(request.method(), newBody).build();
            } else if (oldBody instanceof MultipartBody) {
                final MultipartBody oldBodyForm = (MultipartBody) oldBody;
                // parts() 不可修改, 需重建请求体
                final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(oldBodyForm.boundary())
                        .setType(oldBodyForm.type());
                final List<MultipartBody.Part> parts = oldBodyForm.parts();
                for (MultipartBody.Part part : parts) {
                    multipartBuilder.addPart(part);
                }
                // Unlike the form branch, here the common fields are added after the caller's
                // parts.
                multipartBuilder.addPart(MultipartBody.Part.createFormData("sessionId", VideoGoNetSDK.getInstance().getSessionId()));
                multipartBuilder.addPart(MultipartBody.Part.createFormData("clientType", clientInfo.getClientType()));
                multipartBuilder.addPart(MultipartBody.Part.createFormData("osVersion", clientInfo.getOsVersion()));
                multipartBuilder.addPart(MultipartBody.Part.createFormData("clientVersion", clientInfo.getClientVersion()));
                multipartBuilder.addPart(MultipartBody.Part.createFormData("netType", clientInfo.getNetType()));
                multipartBuilder.addPart(MultipartBody.Part.createFormData("clientNo", clientInfo.getClientNo()));
                request = request.newBuilder().method(request.method(), multipartBuilder.build()).build();
            } else if (!TextUtils.isEmpty(AppConfig.getInstance().getCookie()))
                request = request.newBuilder().addHeader("Cookie", AppConfig.getInstance().getCookie()).build();
        } else {
            // addHeader adds alongside any header of the same name that is already on the request;
            // it does not replace it.
            request = request.newBuilder()
                    .addHeader("sessionId", VideoGoNetSDK.getInstance().getSessionId())
                    .addHeader("clientType", clientInfo.getClientType())
                    .addHeader("osVersion", clientInfo.getOsVersion())
                    .addHeader("clientVersion", clientInfo.getClientVersion())
                    .addHeader("netType", clientInfo.getNetType())
                    .addHeader("clientNo", clientInfo.getClientNo()).build();
        }
        return chain.proceed(request);
    }
}
