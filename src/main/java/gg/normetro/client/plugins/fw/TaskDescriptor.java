package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a {@link Task}: its name, its priority (higher runs first), whether it holds the loop while it acts,
 * and whether it is registered on the event bus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor
{
	/**
	 * Runtime retention is required: the manager and plugin read this annotation by reflection on
	 * each task class.
	 */
	String name();

	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
