package gg.normetro.api;

/**
 * Stand-in for the client's saved inventory setup.
 */
public class InventorySetup
{
}
