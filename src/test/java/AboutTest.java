/*
 * Drives the menu with game actions, as a user would, then reads the about form's title and the
 * text of its first item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** Row 3 and Fire show the about text; Back returns. */
public class AboutTest {

	@Test
	public void rowThreeShowsTheAboutText() {
		Emu.start();
		MenuCanvas menu = (MenuCanvas) Emu.current();
		// Up from row 1 wraps round to row 3, as MenuNavigationTest shows.
		Emu.action(Canvas.UP);
		Emu.action(Canvas.FIRE);
		Form about = (Form) Emu.waitFor(Form.class);
		assertEquals("About Snake!!!", about.getTitle());
		assertTrue(((StringItem) about.get(0)).getText().startsWith("Snake!!!\nVersion 1.0"));

		Emu.command("Back");
		// The same menu object must come back, not a newly built one.
		Emu.until(() -> Emu.current() == menu);
	}
}
