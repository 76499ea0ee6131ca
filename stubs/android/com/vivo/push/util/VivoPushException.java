// Stand-in for vivo push's VivoPushException (com.vivo.push.util), not served by any registry: the app only names the type.
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
