/*
 * Empty class marked deprecated, with no fields or methods.
 */
package com.zenreren.network;

@Deprecated
public class ServerboundPlaceTorchPacket {
}
