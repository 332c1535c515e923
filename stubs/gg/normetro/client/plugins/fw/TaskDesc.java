package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the client's task description: its name, its place in the loop (highest priority
 * first), whether it ends the loop when it acts, and whether it listens on the event bus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
