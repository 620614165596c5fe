/*
 * Declares an empty class with no members, annotations or behavior.
 */
package com.zenreren.mixin;

public class MixinRenderChunkRegion {
}
