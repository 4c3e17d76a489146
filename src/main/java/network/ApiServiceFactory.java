package network;

import app.network.FoxwellApi;

import dagger.internal.Preconditions;

import di.Provider;

import retrofit2.Retrofit;

/**
 * Static provider method that delegates creation of the API service to the component.
 */
public abstract class ApiServiceFactory implements Provider {
    public static FoxwellApi provideApiService(ApiComponent component, Retrofit retrofit) {
        return Preconditions.d(component.createFoxwellApi(retrofit));
    }
}
