package unnamed;

/**
 * The screen option: 0 full screen, 1 normal screen with the phone's soft-key bar. Layouts keep
 * the w x h size given to init in both modes; normal screen shows less of it.
 */
public final class ScreenMode
{
	public static int mode = 0;

	// Apply the mode to App's canvas.
	public static void init(int w, int h)
	{
		App.canvas.setFullScreenMode(mode == 0);
	}

	public static void toggle()
	{
		mode = 1 - mode;
		init(App.screenWidth, App.screenHeight);
	}
}
