/*
 * Declares an empty class with no members or mixin annotation.
 */
package com.zenreren.mixin;

public class MixinBlockAndTintGetter {
}
