// Stand-in for the account library (zed.accountlib.com): a small builder that makes a Retrofit client from exactly what it is given.
package zed.accountlib.com.basemvp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Collects a base URL, converter factories, call-adapter factories and an OkHttp client, and
 * builds a {@link Retrofit} from them. Nothing is checked before {@link #build()}: a bad or missing
 * base URL fails there, as Retrofit reports it. Setting the base URL or the client again replaces
 * the earlier value; factories are kept in the order added. Each build makes a new Retrofit from
 * the current settings.
 */
public class ApiClientBuilder {

    private String baseUrl;
    private OkHttpClient client;
    private final List<Converter.Factory> converterFactories = new ArrayList<Converter.Factory>();
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<CallAdapter.Factory>();

    public ApiClientBuilder() {
    }

    public ApiClientBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ApiClientBuilder addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return this;
    }

    public ApiClientBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        callAdapterFactories.add(factory);
        return this;
    }

    public ApiClientBuilder client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public Retrofit build() {
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        if (client != null) {
            builder.client(client);
        }
        return builder.build();
    }

    /** Same as {@link #build()}. */
    public Retrofit getRetrofit() {
        return build();
    }
}
