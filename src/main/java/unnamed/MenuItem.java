package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One line of a Menu: its text, the command it passes to MainCanvas.onMenuCommand, and whether
 * focus may rest on it.
 */
public class MenuItem
{
	public String text;
	public int command;
	public boolean selectable;
	// Width of the text as last drawn; Menu places the cursor by it.
	public int width = 0;

	public MenuItem(String text, int command, boolean selectable)
	{
		this.text = text;
		this.command = command;
		this.selectable = selectable;
	}

	public MenuItem(String text, int command)
	{
		this(text, command, true);
	}

	public MenuItem(String text)
	{
		this(text, -1, true);
	}

	// Draw at x, y in the bitmap font, aligned as Menu.drawText aligns; returns the height used.
	public int draw(Graphics g, int x, int y, boolean selected, int align, boolean keepOnScreen)
	{
		width = Menu.drawText(g, text, x, y, selected, align, keepOnScreen);
		return 12;
	}
}
