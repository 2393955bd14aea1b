import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Up and Down move over rows 1 to 3 and wrap; Left and Right on row 1 step the digit. */
public class MenuNavigationTest {

	private MenuCanvas menu;

	private void press(int action, int selection, int digit) {
		Emu.action(action);
		assertEquals(selection, Emu.getInt(menu, "selection"));
		assertEquals(digit, Emu.getInt(menu, "digit"));
	}

	@Test
	public void rowsAndDigitWrapAndTheGameGetsTheDigit() {
		Emu.start();
		menu = (MenuCanvas) Emu.current();
		press(Canvas.UP, 3, 1);
		press(Canvas.DOWN, 1, 1);
		press(Canvas.DOWN, 2, 1);
		press(Canvas.RIGHT, 2, 1);
		press(Canvas.UP, 1, 1);
		press(Canvas.LEFT, 1, 9);
		press(Canvas.RIGHT, 1, 1);
		press(Canvas.RIGHT, 1, 2);

		Emu.command("Play");
		assertEquals(2, Emu.getInt(Emu.waitFor(MazeGameCanvas.class), "speedLevel"));
	}
}
