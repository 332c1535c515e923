package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's event bus: an event goes to every registered {@link Subscribe} method
 * whose parameter takes it; a handler that throws is reported and the others still get the event.
 */
public class EventBus
{
	private final List<Object[]> handlers = new ArrayList<>();

	public synchronized void register(Object subscriber)
	{
		for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					handlers.add(new Object[]{subscriber, method});
				}
			}
		}
	}

	public synchronized void unregister(Object subscriber)
	{
		handlers.removeIf(handler -> handler[0] == subscriber);
	}

	public void post(Object event)
	{
		for (Object[] handler : new ArrayList<>(handlers))
		{
			Method method = (Method) handler[1];
			// Handlers taking a supertype of the event are called here too; the client looks
			// handlers up by the event's exact class only.
			if (!method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				method.invoke(handler[0], event);
			}
			catch (InvocationTargetException e)
			{
				System.err.println("Exception in " + method + ": " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	public synchronized boolean isRegistered(Object subscriber)
	{
		return handlers.stream().anyMatch(handler -> handler[0] == subscriber);
	}
}
