import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An item scores its value times the level, grows the snake and brings the next value;
 * item 9 ends the level, adds a life and saves five records; after level 20 play wraps to level 1
 * with speed + 2. Items are laid in the snake's path, since the game places them at random.
 */
public class FinishLevelTest {

	private MazeGameCanvas game;

	/** The last cell holding this value, or -1; on row 2, heading right, the snake's head is the last 3. */
	private int find(int value) {
		Level maze = Emu.maze(game);
		for (int i = maze.cellCount - 1; i >= 0; i--)
			if (maze.cells[i] == value)
				return i;
		return -1;
	}

	@Test
	public void itemsScoreAndItemNineEndsTheLevel() {
		Emu.start();
		Emu.command("Play");
		game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		int start = Emu.walker(game).startIndex;
		Emu.maze(game).cells[start + 2] = 11;
		Emu.until(() -> Emu.getInt(game, "score") == 1 && find(12) >= 0);
		Emu.until(() -> Emu.cells(Emu.maze(game), 3) > 1);

		// Item 9 goes right ahead of the head while the game stands still.
		Emu.command("Paus");
		Emu.pause(300);
		Emu.maze(game).cells[find(3) + 1] = 19;
		Emu.command("Resume");
		Emu.until(() -> Emu.getInt(game, "level") == 2);
		assertEquals(1 + 9, Emu.getInt(game, "score"));
		assertEquals(4, Emu.getInt(game, "lives"));
		Emu.until(() -> Emu.records("Settings") == 5);

		// The new level's snake waits 2 s: level 20 is set and item 9 laid before it starts.
		Emu.set(game, "level", Integer.valueOf(20));
		Emu.maze(game).cells[Emu.walker(game).startIndex + 1] = 19;
		Emu.until(() -> Emu.getInt(game, "levelCount") == 3);
		assertEquals(1, Emu.getInt(game, "level"));
		assertEquals(1 + 2, Emu.getInt(game, "speedLevel"));
	}
}
