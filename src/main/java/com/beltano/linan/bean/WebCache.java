/*
 * Empty serializable type with no fields or methods.
 */
package com.beltano.linan.bean;

import java.io.Serializable;

public class WebCache implements Serializable {
}
