/*
 * Dagger asks createRetrofit for the shared Retrofit and hands it to the second provider, which
 * lets Retrofit generate the ApiService implementation.
 */
package network;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * The module behind RetrofitFactory and ApiServiceFactory: the process-wide Retrofit of
 * RetrofitClient and the API built on it.
 */
@Module
public class ApiComponent {

    @Provides
    public Retrofit createRetrofit() {
        return RetrofitClient.getInstance().getRetrofit();
    }

    @Provides
    public ApiService createFoxwellApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
