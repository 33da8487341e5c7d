/*
 * Declares an empty class whose instances carry no data or behavior.
 */
package com.soltenia.myx.event;

public class TipEvent {
}
