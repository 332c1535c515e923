package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SquireZulrahTest extends HostTest
{
	@Test
	void startMakesOrdersAndRegistersEveryTaskAndStopTakesAllOff() throws Exception
	{
		List<Task> tasks = plugin.getManager().getTasks();
		assertEquals(38, tasks.stream().map(Object::getClass).distinct().count());
		for (int i = 1; i < tasks.size(); i++)
		{
			assertTrue(tasks.get(i - 1).getDesc().priority() >= tasks.get(i).getDesc().priority());
		}
		assertTrue(host.eventBus.isRegistered(tracker));
		assertTrue(host.eventBus.isRegistered(plugin));
		// register = true, and a handler to register
		assertEquals(Set.of(PrayerHandlerTask.class, AttackZulrahTask.class, EatForSpaceTask.class, VenomCureTask.class),
			tasks.stream().filter(host.eventBus::isRegistered).map(Object::getClass).collect(Collectors.toSet()));
		List<Class<?>> overlays = host.overlayManager.getOverlays().stream().map(Object::getClass).collect(Collectors.toList());
		assertEquals(List.of(ZulrahInfoBox.class, ZulrahInfoBox.class, TileOverlay.class), overlays);

		host.stop(plugin);
		assertFalse(host.eventBus.isRegistered(tracker));
		assertFalse(host.eventBus.isRegistered(plugin));
		assertTrue(tasks.stream().noneMatch(host.eventBus::isRegistered));
		assertTrue(host.overlayManager.getOverlays().isEmpty());
	}
}
