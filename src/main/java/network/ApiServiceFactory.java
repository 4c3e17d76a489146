/*
 * Static provider that asks the component to build the API service from a Retrofit instance,
 * throwing if the result is null.
 */
package network;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public abstract class ApiServiceFactory implements Factory {
    public static ApiService provideApiService(ApiComponent component, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(component.createFoxwellApi(retrofit));
    }
}
