package network;

import dagger.internal.Preconditions;

import di.Provider;

import retrofit2.Retrofit;

/**
 * Static provider method that returns the Retrofit instance created by the component.
 */
public abstract class RetrofitFactory implements Provider {
    public static Retrofit provideRetrofit(ApiComponent component) {
        return Preconditions.d(component.createRetrofit());
    }
}
