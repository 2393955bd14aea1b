import org.junit.Test;

/** Exit in a game clears the saved game and returns to the menu. */
public class LeaveGameTest {

	@Test
	public void exitClearsTheSavedGame() {
		Emu.start();
		new ProgressSaver(null, 2, 2, 9, 4, 1).run();
		Emu.command("Play");
		Emu.waitFor(MazeGameCanvas.class);
		Emu.command("Exit");
		Emu.waitFor(MenuCanvas.class);
		Emu.until(() -> Emu.records("Settings") == 0);
	}
}
