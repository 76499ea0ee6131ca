/*
 * An empty class with no fields; an instance carries only its type.
 */
package com.valsalix.ypd.bean;

public class FirstEvent {
}
