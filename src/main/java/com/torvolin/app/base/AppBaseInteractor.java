/*
 * Network helpers for the data layer: JSON serialization through Helpers.jsonHelper, raw binary
 * uploads over OkHttp, and a synchronous Retrofit call that unwraps a ResponseData into an
 * ApiResult. Upload methods return the body text on a 2xx response and null otherwise or on
 * IOException. execute instead throws: IOException for any status other than 200 and BizException
 * when the body reports failure. ApiResultCallback declares separate callbacks for results,
 * failures and business errors.
 */
package com.torvolin.app.base;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ResponseData;
import com.torvolin.app.common.IAppState;
import com.torradex.app.basic.androidboot.base.BaseInteractor;
import com.torradex.app.basic.androidboot.utils.INetworkHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

@SuppressWarnings({"SameParameterValue"})
public class AppBaseInteractor extends BaseInteractor {


    // The file bytes are sent as the raw request body under this type, not as multipart form data.
    public static final MediaType MEDIA_TYPE_BINARY = MediaType.parse("application/octet-stream");

    public <T> String object2Json(T t) {
        return Helpers.jsonHelper().toJson(t);
    }

    // Produces the same JSON as object2Json.
    public <T> String object2PostJson(T t) {
        return Helpers.jsonHelper().toJson(t);
    }

    // Sends the file without a token header, unlike the File overload.
    public String postImage(String url, String imagePath) {
        INetworkHelper networkHelper = new INetworkHelper.Factory().build();
        File file = new File(imagePath);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_BINARY, file))
                .build();
        try {
            Response response = networkHelper.execute(request);
            if (response.isSuccessful()) {
                return response.body().string();
            }
            // On a non-2xx status the response is closed and the method falls through to return
            // null.
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String postImage(String url, File file) {
        INetworkHelper networkHelper = new INetworkHelper.Factory().build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_BINARY, file))
                .build();

        // Copies the built request's headers and sets "token" from the app state when a non-empty
        // token exists; set replaces any earlier token header.
        Headers.Builder headerBuilder = request.headers().newBuilder();
        final String token = IAppState.Factory.build().getToken();

        if (token != null && token.length() > 0) {
            headerBuilder.set("token", token);
        }
        Request.Builder requestBuilder = request.newBuilder().headers(headerBuilder.build());

        try {
            Response response = networkHelper.execute(requestBuilder.build());
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Runs the call synchronously on the calling thread. Only status 200 passes, so a 201 also
    // throws; a 500 with reason "Server Error" throws IOException "500:Server Error".
    public <T> ApiResult<T> execute(Call<ResponseData<T>> call) throws IOException, BizException {
        Request request = call.request();
        HttpUrl url = request.url();
        String urlstring = url.toString();
        retrofit2.Response<ResponseData<T>> response = call.execute();
        ApiResult<T> result = new ApiResult<>();
        result.setCode(response.code());
        if (response.code() != 200) {
            throw new IOException(response.code() + ":" + response.message());
        }
        ResponseData<T> body = response.body();
        // The body counts as failed only when isSuccess is false and status is not 1; either one
        // alone means success. The code and message set on result here are never returned, because
        // BizException is thrown with the body's code and message.
        if (!body.isSuccess() && body.getStatus() != 1) {
            result.setCode(1);
            result.setMsg(body.getMsg());
            throw new BizException(1, body.getCode(), body.getMsg());
        } else {
            // Code 0 marks success and replaces the HTTP code set earlier.
            result.setCode(0);
            result.setMsg(body.getMsg());
            result.setData(body.getData());
        }
        return result;
    }


    // A non-static inner class, so instances need an enclosing AppBaseInteractor; business errors
    // get their own onBizException, apart from onFailure.
    abstract class ApiResultCallback<T> {


        public abstract void onResponse(ApiResult<T> response);

        public abstract void onFailure(Throwable t);

        public abstract void onBizException(Throwable t);
    }
}
