/*
 * The client's annotation has further elements, such as a config name, conflicts and hidden, which
 * this stub leaves out.
 */
package net.runelite.client.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the client's plug-in description.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginDescriptor
{
	String name();

	String description() default "";

	String[] tags() default {};

	boolean enabledByDefault() default true;
}
