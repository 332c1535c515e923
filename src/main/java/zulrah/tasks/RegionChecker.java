package zulrah.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * A utility class for dealing with game regions and using information from a {@link Client}
 * instance.
 */
@Singleton
public class RegionChecker {
  @Inject private Client client; // The game client instance.

  // Constants used internally.
  private static int[] constants;

  static {
    initConstants();
  }

  /**
   * Determines if the player is in a specific map region ID.
   *
   * @param regionID The region ID to check against.
   * @return true if the player is in the specified map region ID, false otherwise.
   */
  public boolean isInMapRegions(int regionID) {
    // Get all map region IDs and check if the provided ID matches any of them.
    for (int id : client.getMapRegions()) {
      if (isEqual(id, regionID)) {
        return constants[1] != 0;
      }
    }
    return constants[0] != 0;
  }

  /**
   * Retrieves the ID of the region the player is currently in.
   *
   * @return The current region ID.
   */
  public int getCurrentRegionId() {
    WorldPoint worldLocation = client.getLocalPlayer().getWorldLocation();
    LocalPoint localPlayerLocation = client.getLocalPlayer().getLocalLocation();

    // Check if the player is in an instanced region.
    if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
      return WorldPoint.fromLocalInstance(client, localPlayerLocation).getRegionID();
    }

    return worldLocation.getRegionID();
  }

  /**
   * Determines if the player is in a specified region by its ID.
   *
   * @param regionId The region ID to check against.
   * @return true if the player is in the specified region, false otherwise.
   */
  public boolean isCurrentRegion(int regionId) {
    return isEqual(getCurrentRegionId(), regionId) != (constants[0] != 0);
  }

  /**
   * Retrieves the closest world point to a RegionPoint that's on the same plane as the player.
   *
   * @param regionPoint The RegionPoint representing a region in the game.
   * @return The closest WorldPoint to the RegionPoint that's on the same plane as the player.
   */
  public WorldPoint getNearestWorldPoint(RegionPoint regionPoint) {
    Client client = Static.getClient();

    return WorldPoint.toLocalInstance(client, regionPoint.toWorld()).stream()
            .filter(
                    worldPoint ->
                            isEqual(worldPoint.getPlane(), client.getPlane()) != (constants[0] != 0))
            .min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal())))
            .orElse(null);
  }

  /**
   * Returns a boolean based on if the given integer is not equal to zero.
   *
   * @param i The integer to be checked.
   * @return true if i is not equal to zero, false otherwise.
   */
  private static boolean isNonZero(int i) {
    return i != 0;
  }

  /**
   * Returns a boolean based on if the given integers are equal.
   *
   * @param a The first integer for comparison.
   * @param b The second integer for comparison.
   * @return true if a and b are equal, false otherwise.
   */
  private static boolean isEqual(int a, int b) {
    return a == b;
  }

  /**
   * Initializes constants utilized within the class.
   */
  private static void initConstants() {
    constants = new int[2];
    constants[0] = 0;
    constants[1] = 1;
  }
}
