/*
 * Wraps Volley POSTs of a string body behind a small callback class. postRequest builds a
 * StringRequest, adds the JSON content type plus the caller's headers, sets the retry policy and
 * enqueues the request on the application's shared queue. Success replies are parsed into a
 * JSONObject before they reach the listener. Volley errors, parse errors and exceptions thrown
 * while building the request all arrive at the listener's error method as a string.
 */
package com.dw.news.Api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dw.news.MainApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyHelper
{
    /**
     * header may be null. body must not be null, since getBody calls getBytes on it when the
     * request is sent. listener may also be null, in which case results are dropped.
     */
    public static void postRequest(final Map header, final String body, String url, final NetworkResponseListener listener)
    {
        try
        {
            // The cast requires the application context to be a MainApplication; otherwise the
            // ClassCastException is caught below and reported through the listener.
            RequestQueue queue = ((MainApplication) MainApplication.getAppContext()).getRequestQueue();
            StringRequest req = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response)
                        {
                            VolleyLog.v("Response:%n %s", response);
                            if (listener != null)
                            {
                                try
                                {
                                    // A response that is not a JSON object goes to error.
                                    JSONObject jsonObject = new JSONObject(response);
                                    listener.response(jsonObject);
                                }
                                catch (JSONException ex)
                                {
                                    listener.error(ex.getMessage());
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            VolleyLog.e("onErrorResponse Error: ", error.getMessage());
                            // An error without a message, such as a timeout or an HTTP error status,
                            // reaches the listener under its class name.
                            if(listener != null){
                                listener.error(error.getMessage() != null ? error.getMessage() : error.toString());
                            }
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    // Content-Type is put first so that a caller header with the same key replaces
                    // it.
                    headers.put("Content-Type", "application/json");
                    if(header != null)
                    {
                        headers.putAll(header);
                    }
                    return headers;
                }

                @Override
                public byte[] getBody() throws AuthFailureError
                {
                    // The body is encoded with the platform default charset.
                    return body.getBytes();
                }
            };
            // The timeout starts at 5000 ms and uses Volley's default retry count. The default
            // backoff multiplier (1) adds the current timeout on each retry, so 5000 ms becomes
            // 10000 ms.
            req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(req);
        }
        catch (Exception exception)
        {
            if (listener != null)
            {
                // toString keeps the exception's class name, unlike getMessage, which can be null.
                listener.error(exception.toString());
            }
        }
    }

    /**
     * A plain class with no-op methods rather than an interface, so callers override only the
     * callbacks they need and calling super does nothing.
     */
    public static class NetworkResponseListener
    {
        public void response(JSONObject response){}

        public void error(String error)
        {

        }
    }
}
