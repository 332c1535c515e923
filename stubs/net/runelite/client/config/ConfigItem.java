/*
 * Only the key, name and description are defined here, while the client's annotation also has
 * position, section, hidden and further elements.
 */
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the client's setting.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem
{
	String keyName();

	String name();

	String description() default "";
}
