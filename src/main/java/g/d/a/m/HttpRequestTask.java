/*
 * Builds a query URL from the base address and the parameters, reads the whole response body on
 * AsyncTask's worker thread, and hands the text to the listener on the main thread. Any exception,
 * including an HTTP error status, makes the result the string "fail". Listeners therefore always
 * get a string, except on cancellation, which goes to onTaskCancelled.
 */
package g.d.a.m;

import android.content.Context;
import android.os.AsyncTask;

import com.velvavex.myAds.api.ApiRepository;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a GET request off the main thread, with the params URL-encoded and appended to the url,
 * and reports the body to the listener on the main thread, or "fail" when no answer came.
 */
public class HttpRequestTask extends AsyncTask<Void, Void, String> {

    public Context context;
    public AsyncTaskListener listener;
    public String url;
    public HashMap<String, String> params;
    public int method;
    public String taskname;

    public HttpRequestTask(Context context, AsyncTaskListener listener, String url, HashMap<String, String> params, int method, String taskname) {
        this.context = context;
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.method = method;
        this.taskname = taskname;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            StringBuilder query = new StringBuilder(ApiRepository.serverUrl(url));
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The callers put null values for missing preferences; those are left out.
                if (param.getValue() != null) {
                    // Joins with "&" unless the text so far ends in "?": "…/get.json?" with
                    // auth_token abc becomes "…/get.json?auth_token=abc". Keys and values are
                    // form-encoded, with spaces becoming "+".
                    query.append(query.charAt(query.length() - 1) == '?' ? "" : "&")
                            .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getInputStream throws for an HTTP status of 400 or more, which ends in the "fail"
            // result.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                // Runs after the body is read or on an error, so the connection is released either
                // way.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "fail";
        }
    }

    @Override
    protected void onPostExecute(String response) {
        listener.onTaskComplete(response, taskname);
    }

    @Override
    protected void onCancelled(String response) {
        listener.onTaskCancelled(response);
    }
}
