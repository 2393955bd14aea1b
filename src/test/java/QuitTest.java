/*
 * Checks that the menu's Exit ends the running MIDlet.
 */
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit on the menu ends the MIDlet. */
public class QuitTest {

	@Test
	public void exitEndsTheMidlet() {
		Emu.start();
		assertSame(SnakeMain.instance, MIDletBridge.getCurrentMIDlet());
		Emu.command("Exit");
		// Polls until the host reports another MIDlet.
		Emu.until(() -> MIDletBridge.getCurrentMIDlet() != SnakeMain.instance);
	}
}
