import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: runs SnakeMain in MicroEmulator's Headless host and drives its screens through the
 * host, as a user's keys and soft keys do.
 */
class Emu {

	static void start() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SnakeMain"});
		waitFor(MenuCanvas.class);
	}

	/** Ends the MIDlet as the host does and starts it again; the record stores stay. */
	static void restart() {
		SnakeMain old = SnakeMain.instance;
		old.notifyDestroyed();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		until(() -> SnakeMain.instance != old);
		waitFor(MenuCanvas.class);
	}

	static Displayable current() {
		return SnakeMain.instance == null ? null : Display.getDisplay(SnakeMain.instance).getCurrent();
	}

	/** Polls for up to 10 s until the condition holds. */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out; the screen is " + current());
			pause(20);
		}
	}

	/** Spins until the host shows a screen other than this one, so that a short one is seen too, and returns it. */
	static Displayable next(Displayable from) {
		long end = System.currentTimeMillis() + 10000;
		while (current() == from && System.currentTimeMillis() < end)
			Thread.yield();
		return current();
	}

	static Displayable waitFor(Class type) {
		until(() -> type.isInstance(current()));
		return current();
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Vector labels() {
		Vector commands = host().getCurrentUI().getCommandsUI();
		Vector labels = new Vector();
		for (int i = 0; i < commands.size(); i++)
			labels.addElement(((CommandUI) commands.elementAt(i)).getCommand().getLabel());
		return labels;
	}

	/** Presses the soft key of the current screen's command with this label. */
	static void command(String label) {
		Vector commands = host().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				host().commandAction(c, current());
				return;
			}
		}
		throw new AssertionError("no command " + label + " in " + labels());
	}

	/** Presses the key that the device gives this game action, as the arrows and Enter do. */
	static void action(int gameAction) {
		key(((Canvas) current()).getKeyCode(gameAction));
	}

	/** Presses a key and waits until the host has handed it to the screen. */
	static void key(int keyCode) {
		host().keyPressed(keyCode);
		final boolean[] done = {false};
		Display.getDisplay(SnakeMain.instance).callSerially(() -> done[0] = true);
		until(() -> done[0]);
	}

	static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static int getInt(Object o, String name) {
		return ((Number) get(o, name)).intValue();
	}

	/** Steers the snake up into the border, pressing Up until the walker takes the turn. */
	static void crash(MazeGameCanvas game) {
		int lives = getInt(game, "lives");
		until(() -> {
			action(Canvas.UP);
			return walker(game).getDirection() == Walker.Up;
		});
		until(() -> getInt(game, "lives") < lives);
	}

	static int records(String store) {
		try {
			return RecordStore.openRecordStore(store, true).getNumRecords();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static Level maze(MazeGameCanvas game) {
		return (Level) get(game, "currentLevel");
	}

	static Walker walker(MazeGameCanvas game) {
		return (Walker) get(game, "walker");
	}

	/** Counts the cells of the maze that hold this value. */
	static int cells(Level maze, int value) {
		int n = 0;
		for (int i = 0; i < maze.cellCount; i++)
			if (maze.cells[i] == value)
				n++;
		return n;
	}

	/** What the canvas shows, painted into an image of its size. */
	static Image shot(MazeGameCanvas canvas) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		return image;
	}

	/** Counts the pixels of this colour in a rectangle of the image. */
	static int pixels(Image image, int x, int y, int w, int h, int rgb) {
		int[] pixels = new int[w * h];
		image.getRGB(pixels, 0, w, x, y, w, h);
		int n = 0;
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0xFFFFFF) == rgb)
				n++;
		return n;
	}

	/** Counts the red pixels in the top left, where the level code and "Game Over!" are drawn. */
	static int reds(Image image) {
		return pixels(image, 10, 10, 80, 20, 0xFF0000);
	}
}
