package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.runelite.api.Perspective;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class OverlayTest extends HostTest
{
	@Test
	void tileOverlayDrawsStandTileGreenAndArenaTileBlueAndNothingWhenPaintIsDisabled()
	{
		fight();
		tick();

		BufferedImage image = host.render();
		assertEquals(Color.GREEN.getRGB(), tileEdge(image, ZulrahPhase.INITIAL.toWorldPoint(ARENA)));
		assertEquals(Color.BLUE.getRGB(), tileEdge(image, ARENA));

		plugin.setPaintDisabled(true);
		image = host.render();
		assertEquals(1, Arrays.stream(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())).distinct().count());
	}

	// The west edge of a tile, seen from above
	private int tileEdge(BufferedImage image, WorldPoint point)
	{
		int x = (point.getX() - client.baseX) * Perspective.TILE_PIXELS;
		int y = (Perspective.SCENE_SIZE - 1 - point.getY() + client.baseY) * Perspective.TILE_PIXELS;
		return image.getRGB(x, y + Perspective.TILE_PIXELS / 2);
	}
}
