/*
 * Builds a Retrofit proxy for HeadlinesApiInterface once, at construction. It uses an OkHttp
 * client, Simple XML conversion and logging switched off.
 */
package torbetec.client.android.data.headlines.network.client;

import torbetec.client.android.data.headlines.network.apiinterface.HeadlinesApiInterface;

import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;

public class HeadlinesApiClient {
    
    private HeadlinesApiInterface api;

    public HeadlinesApiClient() {
        buildApi();
    }
    
    public void buildApi(){
        LogLevel logLevel = LogLevel.NONE;
        
        RestAdapter restAdapter = new RestAdapter.Builder()
        .setClient(new OkClient())
        .setLogLevel(logLevel)
        .setEndpoint(System.getProperty("url.headlines", "http://api.example/headlines-ba/articles"))
        .setConverter(new SimpleXMLConverter())
        .build();
        
        // Calling buildApi again replaces the proxy returned by getApi.
        api = restAdapter.create(HeadlinesApiInterface.class);
    }
    
    
    public HeadlinesApiInterface getApi() {
        return api;
    }
}
