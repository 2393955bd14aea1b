import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * A game over that qualifies asks for a name; OK stores it with level, speed and score and
 * clears the saved game; Exit stores nothing. Both return to the menu.
 */
public class HighScoreEntryTest {

	/** The score of the game that ended; the snake may eat an item on its way to the wall. */
	private int score;

	private Form gameOver() {
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		Emu.set(game, "lives", Integer.valueOf(1));
		Emu.crash(game);
		score = Emu.getInt(game, "score");
		Form form = (Form) Emu.waitFor(Form.class);
		assertEquals("The HighScore!", form.getTitle());
		return form;
	}

	@Test
	public void okStoresTheEntryAndExitStoresNothing() {
		Emu.start();
		new ProgressSaver(null, 4, 7, 50, 2, 3).run();
		Emu.command("Play");
		TextField name = (TextField) gameOver().get(0);
		assertEquals("Name:", name.getLabel());
		name.setString("Ann");
		Emu.command("OK");
		MenuCanvas menu = (MenuCanvas) Emu.waitFor(MenuCanvas.class);
		assertTrue(score >= 50);
		assertEquals(Arrays.asList("Ann|7|3|" + score), new HighScores().getScores());
		Emu.until(() -> Emu.records("Settings") == 0);

		// The menu may have been built before the clearing thread ran, and then reads Resume.
		Emu.command(((Command) Emu.get(menu, "playCommand")).getLabel());
		gameOver();
		Emu.command("Exit");
		Emu.waitFor(MenuCanvas.class);
		assertEquals(1, new HighScores().getScores().size());
	}
}
