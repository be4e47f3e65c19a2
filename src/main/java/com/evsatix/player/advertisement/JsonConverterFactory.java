/*
 * Plugs into Retrofit a converter that reads each response body as text, passes it through
 * JsonTransform.transform and parses the result with fastjson into the requested type.
 */
package com.evsatix.player.advertisement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evsatix.player.utils.JsonTransform;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() {
    }

    /**
     * Always returns a converter and never null, so Retrofit consults no converter factory added
     * after this one for response bodies.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody responseBody) throws IOException {
                return parseBody(responseBody);
            }

            // An empty body gives null, and so does any failure, after its stack trace is printed;
            // the finally block closes the body on every path.
            public Object parseBody(ResponseBody body) throws IOException {
                try {
                    String data = body.string();
                    if (TextUtils.isEmpty(data)) {
                        return null;
                    }
                    return JSON.parseObject(JsonTransform.transform(data), type);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    body.close();
                }
                return null;
            }
        };
    }

}
