package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

/**
 * Stand-in for the client's plug-in: a Guice module, given the injector it was loaded with.
 */
public abstract class Plugin implements Module
{
	@Inject
	protected Injector injector;

	public Injector getInjector()
	{
		return injector;
	}

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}

	public void shutDown() throws Exception
	{
	}
}
