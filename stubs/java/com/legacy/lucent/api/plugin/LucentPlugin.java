// Stand-in for LucentPlugin (Lucent): marks a class Lucent constructs as a plugin.
package com.legacy.lucent.api.plugin;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface LucentPlugin {}
