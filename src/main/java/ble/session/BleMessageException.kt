/*
 * Defines a message-level error as a subtype of BleException.
 */
package ble.session

public class BleMessageException(message: String) : BleException(message)
