// Stand-in for VolleyPlus: the error a request's getParams() may throw.
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
