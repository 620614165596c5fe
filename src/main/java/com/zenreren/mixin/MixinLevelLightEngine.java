package com.zenreren.mixin;

/**
 * Plain class with no Mixin annotation and no members, so it changes nothing.
 */
public class MixinLevelLightEngine {
}
