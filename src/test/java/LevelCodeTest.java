import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * A level code starts its level with score 0 and 3 lives, over a saved game; a wrong or
 * empty code leaves the form, and Back returns.
 */
public class LevelCodeTest {

	private void enter(String code) {
		((TextField) ((Form) Emu.current()).get(0)).setString(code);
		Emu.command("OK!");
	}

	@Test
	public void aRightCodeStartsItsLevelAndOthersStay() {
		Emu.start();
		MenuCanvas menu = (MenuCanvas) Emu.current();
		new ProgressSaver(null, 5, 5, 70, 1, 1).run();
		Emu.command("Enter Code...");
		Form form = (Form) Emu.waitFor(Form.class);
		assertEquals("Enter Code:", form.getTitle());
		enter("");
		enter("three");
		Emu.pause(300);
		assertEquals(form, Emu.current());
		Emu.command("Back");
		Emu.until(() -> Emu.current() == menu);

		Emu.command("Enter Code...");
		Emu.until(() -> Emu.current() instanceof Form && Emu.current() != form);
		enter("tHREe");
		MazeGameCanvas game = (MazeGameCanvas) Emu.waitFor(MazeGameCanvas.class);
		assertEquals(3, Emu.getInt(game, "level"));
		assertEquals(3, Emu.getInt(game, "levelCount"));
		assertEquals(0, Emu.getInt(game, "score"));
		assertEquals(3, Emu.getInt(game, "lives"));
	}
}
