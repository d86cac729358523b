/*
 * Declares an empty class; it holds no state or behavior.
 */
package com.symetia.localplayback;

public class STLocalPlayback {
}
