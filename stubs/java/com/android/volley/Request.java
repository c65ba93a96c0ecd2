// Stand-in for VolleyPlus, which no registry serves: a request's method, address and form
// parameters, sent by RequestQueue.
package com.android.volley;

import com.android.volley.error.AuthFailureError;

import java.util.Map;

public abstract class Request {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    final int method;
    final String url;
    final Response.ErrorListener errorListener;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** The form parameters sent as the body; null sends none. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /** Gets the response body on the main thread. */
    protected abstract void deliverResponse(String response);
}
