/**
 * Counts frames per wall-clock second: each countFrame call increments a counter, and when the
 * current second changes, that count is published to the static framesPerSecond and reset.
 */
class FpsCounter {

    private long initialMark = -1;
    private int originX;
    private int originY;
    public static int framesPerSecond = 10;
    private int framesThisSecond;
    private long currentSecond;

    public FpsCounter(int x, int y) {
		originX = x;
		originY = y;
		framesPerSecond = 10;//initialise
		framesThisSecond = 0;
    }

    public void countFrame() {

		framesThisSecond++;
		long lastTick = System.currentTimeMillis() / 1000;

		if (lastTick != currentSecond) {
		    framesPerSecond = framesThisSecond;
		    framesThisSecond = 0;
		    currentSecond = lastTick;
		}
    }

}
