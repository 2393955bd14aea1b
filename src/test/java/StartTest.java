/*
 * Starts the host and checks the menu's first row, digit and command labels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** The host starts SnakeMain and the menu shows. */
public class StartTest {

	@Test
	public void theMenuShowsRowOneDigitOneAndItsCommands() {
		Emu.start();
		MenuCanvas menu = (MenuCanvas) Emu.current();
		assertEquals(1, Emu.getInt(menu, "selection"));
		assertEquals(1, Emu.getInt(menu, "digit"));
		Vector labels = Emu.labels();
		// Exactly three commands; containsAll ignores their order.
		assertEquals(3, labels.size());
		assertTrue(labels.containsAll(Arrays.asList("Exit", "Play", "Enter Code...")));
	}
}
