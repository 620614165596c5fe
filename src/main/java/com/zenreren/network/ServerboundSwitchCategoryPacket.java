/*
 * Empty deprecated class with no members or behavior.
 */
package com.zenreren.network;

@Deprecated
public class ServerboundSwitchCategoryPacket {
}
