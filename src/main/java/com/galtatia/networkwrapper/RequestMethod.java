/*
 * HTTP methods of an OkHttpTask: POST sends the body, GET doesn't.
 */
package com.galtatia.networkwrapper;

public enum RequestMethod {
    GET,
    POST
}
