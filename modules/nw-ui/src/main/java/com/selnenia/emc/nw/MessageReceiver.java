/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.selnenia.emc.nw;

public class MessageReceiver {

}
