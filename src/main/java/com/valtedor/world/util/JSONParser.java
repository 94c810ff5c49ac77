/*
 * Sends HTTP GET or form-encoded POST requests and returns the response body as text. Both public
 * methods hand a prepared request to the shared execute helper. That helper opens a fresh client
 * for each call, reads the body line by line and shuts the client down afterwards, so no
 * connection state survives between calls.
 */
package com.valtedor.world.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class JSONParser {
	
    // Returns the response body, or null if the request fails
    public static String get(final String URL){
        HttpUriRequest httpUriRequest = new HttpGet(URL);
        // Sets a JSON content type on a GET request, which carries no body.
        httpUriRequest.setHeader("Content-type", "application/json");
        return execute(httpUriRequest);
    }

    // Posts the pairs as a form; returns the response body, or null if the request fails
    public static String post(final String URL, List<NameValuePair> nameValuePairs){
        HttpPost httpPost = new HttpPost(URL);
        try {
            // Building the form entity can throw for an unsupported encoding; in that case the
            // method returns null before any connection is made.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (Exception e) {
            return null;
        }
        return execute(httpPost);
    }

    private static String execute(HttpUriRequest httpUriRequest){
        String content=null;
        HttpClient httpClient = new DefaultHttpClient();
        InputStream inputStream   = null;
        try {		   
           HttpResponse httpResponse = httpClient.execute(httpUriRequest);
           HttpEntity entity = httpResponse.getEntity();
           inputStream = entity.getContent();
           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);  
           StringBuilder stringBuilder = new StringBuilder();
           String line = null;
           while ((line = reader.readLine()) != null) {
              // Each line gains a newline, so a non-empty result always ends in one, and CRLF line
              // endings come back as plain newlines.
              stringBuilder.append(line + "\n");
           }
           // content is assigned only after the full read, so a failure midway yields null rather
           // than a partial body.
           content=stringBuilder.toString();
		} 
		catch (Exception e) {	
		}
        finally{
            try{
                if (inputStream != null)
                    inputStream.close();
            }catch(Exception ignored){
            }
            httpClient.getConnectionManager().shutdown();
        }	   
        return  content;	
    }
}
