package network;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Static provider method that returns the Retrofit instance created by the component.
 */
public abstract class RetrofitFactory implements Factory {
    public static Retrofit provideRetrofit(ApiComponent component) {
        return Preconditions.checkNotNullFromProvides(component.createRetrofit());
    }
}
