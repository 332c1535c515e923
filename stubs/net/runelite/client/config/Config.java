package net.runelite.client.config;

/**
 * Stand-in for the client's settings interface marker.
 */
public interface Config
{
}
