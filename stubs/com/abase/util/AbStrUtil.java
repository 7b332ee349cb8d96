// Stand-in for the com.abase library, written for this project: string helper.
package com.abase.util;

public class AbStrUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
