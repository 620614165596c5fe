// Stand-in for JeiPlugin (JEI): marks a class JEI constructs as a plugin.
package mezz.jei.api;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface JeiPlugin {}
