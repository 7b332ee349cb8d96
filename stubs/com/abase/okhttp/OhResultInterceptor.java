// Stand-in for the com.abase library, written for this project: accepts or rejects a successful reply body.
package com.abase.okhttp;

public interface OhResultInterceptor {
    boolean Result(Object value);
}
