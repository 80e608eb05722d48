/*
 * Performs one HTTP request off the main thread and hands the parsed JSON reply to a listener.
 * onPreExecute builds the final URL with timestamp and token and, for GET, the body fields.
 * doInBackground sends the request, writing the body only for POST, and returns the response text,
 * or -1 after any exception with the message kept in failure. onPostExecute parses that result on
 * the main thread and gives the listener either the server's object or an error object.
 */
package eu.zendelio.ipushlib;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IpushAsyncTask extends AsyncTask {

    JSONObject postData;
    String method;
    String route;
    String timestamp;
    String token;
    IpushTaskListener postTaskListener;
    /**
     * Exception text from doInBackground, read later by onPostExecute; it stays null on success.
     */
    String failure;

    public IpushAsyncTask(String method, String route, String timestamp, String token, JSONObject postData, IpushTaskListener postTaskListener){
        this.timestamp = timestamp;
        this.token = token;
        this.method = method;
        this.route = route;
        this.postData = postData;
        this.postTaskListener = postTaskListener;
    }

    @Override
    protected void onPreExecute() {
        // Example: route "B/campaigns", timestamp T, token H and body {uid: U} give
        // "B/campaigns?timestamp=T&hashed_timestamp=H&uid=U".
        route = route + "?timestamp="+timestamp+"&hashed_timestamp="+token;
        // for GET requests the data goes into the query string
        if(postData != null && method.equals("GET") && postData.length() > 0) {
            Iterator<String> keys = postData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    route += "&"+key + "=" + postData.get(key);
                } catch (JSONException e) {
                    // something went wrong: 'key' did not match any of the keys of the postData
                }
            }
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        StringBuilder result = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try{
            Log.d("ipush_log","url: "+route);

            URL url = new URL(route);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(method);

            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept","application/json");

            if(postData != null) {
                if(method.equals("POST")) {
                    Log.d("ipush_log","api request with post data: "+ postData.toString());
                    urlConnection.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                    wr.write(postData.toString());
                    wr.flush();
                    wr.close();
                }
            }

            // getInputStream throws for HTTP error statuses, so such replies go to the catch block
            // and their bodies are never read.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            int responseCode=urlConnection.getResponseCode();
            Log.d("ipush_log","code: "+ responseCode);
            String line = "";
            // Lines are joined without separators, which leaves JSON text parseable.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (Exception e) {
            Log.d("ipush_log","Exception: "+e.toString());
            e.printStackTrace();
            failure = e.toString();
        } finally {
            if(urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached only after an exception; onPostExecute cannot parse "-1" as an object, so it
        // takes the error branch.
        return -1;
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground never returns null, so every result passes this check.
        if(result != null){

            if(postTaskListener != null) {
                try {
                    // A JSON array or any other non-object text also throws here.
                    postTaskListener.onPostTask(new JSONObject(result.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // a failed request, or an answer that is not JSON, reaches the listener as the server's errors do
                    Map<String, String> error = new HashMap<>();
                    error.put("status", "error");
                    error.put("message", failure != null ? failure : e.toString());
                    postTaskListener.onPostTask(new JSONObject(error));
                }
            }
        }
        super.onPostExecute(result);
    }
}
